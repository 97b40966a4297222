/*
 * Redraws the login screen's get-code button on each tick from the countdown timer, using the
 * shared send time. Within 60 seconds of the send it shows the seconds left and disables the
 * button. Otherwise it restores the clickable button and cancels the timer.
 */
package com.miratro.haoche.ui.login;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.miratro.haoche.R;

import java.util.Calendar;

class CountdownHandler extends Handler
{
    final LoginActivity activity;

    CountdownHandler(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // Ticks that arrive after the activity has begun finishing are ignored.
        if(activity.isFinishing())
            return;
        // With no recorded send, or an elapsed time of 60 or more, or a negative one (as after the
        // clock is set back), control falls through to reset the button.
        if(LoginActivity.codeSentTime != null)
        {
            // Both times are truncated to whole seconds first. A send at 10.9 s and a tick at 11.1
            // s give elapsedSeconds = 1.
            int elapsedSeconds = (int)(Calendar.getInstance().getTimeInMillis() / 1000L - LoginActivity.codeSentTime.getTimeInMillis() / 1000L);
            // still within the 60 second resend lock
            if(elapsedSeconds < 60 && elapsedSeconds >= 0)
            {
                // Seconds left = 60 - elapsed, so 15 seconds elapsed shows 45.
                activity.getCodeButton.setText(60 - elapsedSeconds + "\u79D2\u540E\u91CD\u65B0\u83B7\u53D6");
                activity.getCodeButton.setTextColor(Color.GRAY);
                activity.getCodeButton.setClickable(false);
                return;
            }
        }
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.orange_ff8903));
        activity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
        // Cancelling here stops further ticks once the lock has expired.
        if(activity.countdownTimer != null)
            activity.countdownTimer.cancel();
    }
}
