/*
 * Ties a feedback request to the dialog's activity. The loading indicator shows on start and hides
 * on finish. Success shows a toast and closes the dialog, while an error shows the server message
 * and leaves the dialog open for another try.
 */
package com.miratro.haoche.widget;

import com.miratro.haoche.net.RequestCallback;

class FeedbackCallback extends RequestCallback {
    final FeedbackDialog dialog;

    FeedbackCallback(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        dialog.activity.showLoading(null);
    }

    @Override
    public void onFinish() {
        dialog.activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object result) {
        dialog.activity.showToast("意见反馈成功");
        dialog.dismiss();
    }

    @Override
    public void onError(String errcode, String errstr, boolean show) {
        dialog.activity.showToast(errstr);
    }
}
