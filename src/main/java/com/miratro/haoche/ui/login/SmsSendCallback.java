/*
 * Reports the result of the SMS code request on the login screen. Success only shows a
 * confirmation toast. Failure shows the server message, stops the countdown and restores the
 * get-code button at once.
 */
package com.miratro.haoche.ui.login;

import com.miratro.haoche.R;
import com.miratro.haoche.net.RequestCallback;

class SmsSendCallback extends RequestCallback
{
    final LoginActivity activity;

    SmsSendCallback(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public void onSuccess(Object result)
    {
        activity.showToast("\u77ED\u4FE1\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001");
        super.onSuccess(result);
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
        activity.showToast(message);
        if(activity.countdownTimer != null)
            activity.countdownTimer.cancel();
        // These three lines put the button back into the same state CountdownHandler sets when the
        // lock expires.
        activity.getCodeButton.setClickable(true);
        activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.orange_ff8903));
        activity.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
    }
}
