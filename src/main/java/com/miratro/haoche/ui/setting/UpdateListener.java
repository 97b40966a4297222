/*
 * Receives the result of the manual update check started by SettingActivity.checkUpdate. It
 * records the outcome in MyApplication.isLatestVersion, refreshes the settings label, shows the
 * update dialog or a toast, and then dismisses the loading indicator shown when the check started.
 */
package com.miratro.haoche.ui.setting;

import android.app.Activity;

import com.miratro.haoche.MyApplication;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
    final  SettingActivity settingActivity;
    final Activity activity;

    UpdateListener(SettingActivity settingActivity, Activity activity){
        this.settingActivity = settingActivity;
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Handled statuses are 0 for an update, 1 for none and 3 for a timeout. isLatestVersion
        // stores the result for SettingActivity's label.
        switch (updateStatus) {
            case 0: // has update
                MyApplication.getInstance().isLatestVersion = false;
                settingActivity.refreshUpdateStatus();
                // The update dialog goes to activity while the label goes to settingActivity; in
                // SettingActivity's call both are the same object.
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1: // has no update
                MyApplication.getInstance().isLatestVersion = true;
                settingActivity.refreshUpdateStatus();
                settingActivity.showToast("已是最新版本");
                break;
            // A timeout leaves isLatestVersion unchanged, so the label keeps the previous result.
            case 3: // time out
                settingActivity.showToast("连接超时");
                break;
        }

        // Runs after every status, including ones the switch ignores: e.g. status 2 changes no
        // flag and shows no toast, but still removes the loading indicator.
        settingActivity.dismissLoading();
    }
}
