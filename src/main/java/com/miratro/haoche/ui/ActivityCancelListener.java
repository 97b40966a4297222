/*
 * Cancels the pending API requests of the activity when its loading dialog is cancelled, using the
 * activity's currentActivity as the request tag.
 */
package com.miratro.haoche.ui;

import android.content.DialogInterface;

import com.miratro.haoche.net.ApiClient;

class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    ActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ApiClient.cancelRequests(activity.currentActivity);
    }
}
