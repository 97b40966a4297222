/*
 * Handles the login request from LoginActivity. A loading indicator spans the request; success
 * saves the returned User, remembers the phone and closes the screen; an error shows the server
 * message.
 */
package com.miratro.haoche.ui.login;

import com.miratro.haoche.entity.User;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.data.DataCache;

class LoginCallback extends RequestCallback
{
    final LoginActivity activity;
    final String phone;

    LoginCallback(LoginActivity loginactivity, String phone)
    {
        super();
        activity = loginactivity;
        this.phone = phone;
    }

    @Override
    public void onStart()
    {
        activity.showLoading(null);
    }

    @Override
    public void onFinish()
    {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object result)
    {
        UserSession.saveUser((User)result);
        // LoginActivity.onCreate reads this key to prefill the phone field.
        DataCache.getInstance().putString(false, "LAST_LOGIN_KEY", phone);
        activity.finish();
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
        activity.showToast(message);
    }
}
