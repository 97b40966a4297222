/*
 * Runs once per timer period on the Timer's background thread and only posts an empty message,
 * leaving all UI work to the countdown handler.
 */
package com.miratro.haoche.ui.login;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final LoginActivity activity;

    CountdownTask(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void run()
    {
        activity.countdownHandler.sendEmptyMessage(0);
    }
}
