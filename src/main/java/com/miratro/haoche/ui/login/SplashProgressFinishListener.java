/*
 * Waits for the splash ad's circular progress to finish, then moves on through navigateNext, the
 * same step the timed delay uses.
 */
package com.miratro.haoche.ui.login;

import com.miratro.haoche.widget.CircleProgressView;

class SplashProgressFinishListener
    implements CircleProgressView.ProgressFinishListener
{

    final SplashActivity activity;

    SplashProgressFinishListener(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void onProgressFinished()
    {
        activity.navigateNext();
    }
}
