/*
 * Keeps the push switch, the stored flag and JPush in agreement. Checking the box stores "0" under
 * PUSH_SWITCH and resumes push, while unchecking stores "1" and stops push; SettingActivity reads
 * the same flag for the box's initial state.
 */
package com.miratro.haoche.ui.setting;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;
import com.miratro.haoche.data.DataCache;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener{
    final SettingActivity activity;

    PushSwitchListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // The sense is inverted: "0" means push is on, matching the default SettingActivity
            // reads.
            DataCache.getInstance().putString(false, "PUSH_SWITCH", "0");
            JPushInterface.resumePush(activity.currentActivity);
        }
        else{
            DataCache.getInstance().putString(false, "PUSH_SWITCH", "1");
            JPushInterface.stopPush(activity.currentActivity);
        }
    }
}
