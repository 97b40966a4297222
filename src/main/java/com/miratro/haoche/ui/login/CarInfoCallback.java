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

    public void onSuccess(Object result) {
    }

    public void onError(String code, String message, boolean showToast) {
    }
}
