package com.miratro.haoche.ui.login;

import com.miratro.haoche.net.RequestCallback;

/**
 * Second splash-screen request callback; it also ignores success and error.
 */
class SplashFallbackCallback extends RequestCallback {
    final SplashActivity activity;

    SplashFallbackCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    public void onSuccess(Object obj) {
    }

    public void onError(String s, String s1, boolean flag) {
    }
}
