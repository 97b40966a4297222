/*
 * Lets a tap end the countdown early. It stops the timer, removes itself as click listener and
 * notifies finishListener, the same end state CompletionHandler reaches.
 */
package com.miratro.haoche.widget;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener {

    final CircleProgressView progressView;

    ProgressCancelListener(CircleProgressView view) {
        progressView = view;
    }

    @Override
    public void onClick(View v) {
        progressView.timer.cancel();//取消定时器
        progressView.setOnClickListener(null);
        if(progressView.finishListener != null) {
            progressView.finishListener.onProgressFinished();
        }
    }


}
