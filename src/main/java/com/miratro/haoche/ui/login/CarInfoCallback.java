package com.miratro.haoche.ui.login;

import com.miratro.haoche.net.RequestCallback;

/**
 * Callback of the splash screen's car-line request; both success and error are ignored.
 */
class CarInfoCallback extends RequestCallback {
    final SplashActivity activity;

    CarInfoCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    public void onSuccess(Object obj) {
    }

    public void onError(String s, String s1, boolean flag) {
    }
}
