/*
 * Runs on the handler's thread when ProgressTimerTask reports that the countdown passed zero. It
 * drops the view's click listener so a later tap cannot finish it again, then notifies
 * finishListener if one is set.
 */
package com.miratro.haoche.widget;

import android.os.Handler;
import android.os.Message;

class CompletionHandler extends Handler {
    final CircleProgressView progressView;

    CompletionHandler(CircleProgressView view) {
        progressView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        progressView.setOnClickListener(null);
        if(progressView.finishListener != null) {
            progressView.finishListener.onProgressFinished();
        }
    }
}
