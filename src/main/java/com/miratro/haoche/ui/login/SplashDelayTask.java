/*
 * Runnable posted by scheduleNextScreen that calls navigateNext on the splash activity once the
 * delay has passed.
 */
package com.miratro.haoche.ui.login;

class SplashDelayTask
    implements Runnable
{

    final SplashActivity activity;

    SplashDelayTask(SplashActivity splashactivity)
    {
        activity = splashactivity;
    }

    @Override
    public void run()
    {
        activity.navigateNext();
    }
}
