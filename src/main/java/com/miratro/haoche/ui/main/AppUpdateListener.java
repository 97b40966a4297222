/*
 * Reacts to the update check result: a status of 0 shows the update dialog on the given activity,
 * and any other status shows nothing. Either way it then dismisses MainActivity's loading
 * indicator.
 */
package com.miratro.haoche.ui.main;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {
    final Activity activity;
    final MainActivity mainActivity;

    /**
     * The MainActivity reference is only used to dismiss loading, and the plain Activity hosts the
     * update dialog.
     */
    AppUpdateListener(MainActivity mainActivity, Activity activity) {

        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            default:
                break;
        }
        mainActivity.dismissLoading();
    }
}
