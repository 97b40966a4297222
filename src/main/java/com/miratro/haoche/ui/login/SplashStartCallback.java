package com.miratro.haoche.ui.login;

import com.miratro.haoche.net.RequestCallback;

/**
 * Request callback bound to the splash screen; both success and error are ignored.
 */
class SplashStartCallback extends RequestCallback {
    final SplashActivity activity;

    SplashStartCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    public void onSuccess(Object obj) {
    }

    public void onError(String s, String s1, boolean flag) {
    }
}
