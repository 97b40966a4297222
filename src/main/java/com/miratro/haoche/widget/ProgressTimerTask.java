/*
 * Each timer tick lowers progress by step and requests a redraw from the timer thread. Once
 * progress drops below zero, it messages the handler and cancels the timer. With progress 100 and
 * step 25, ticks show 75, 50, 25 and 0, and the fifth tick finishes.
 */
package com.miratro.haoche.widget;

import android.os.Handler;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final CircleProgressView progressView;
    final Handler handler;

    ProgressTimerTask(CircleProgressView view, Handler handler) {
        progressView = view;
        this.handler = handler;
    }

    @Override
    public void run() {
        progressView.progress -= progressView.step;
        if (progressView.progress < 0)   //停止定时器
        {
            this.handler.sendEmptyMessage(0);
            progressView.timer.cancel();
        } else {
            progressView.postInvalidate();//通知主线程
        }
    }
}
