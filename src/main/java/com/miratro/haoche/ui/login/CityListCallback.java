package com.miratro.haoche.ui.login;

import com.miratro.haoche.net.RequestCallback;

/**
 * Callback of the splash screen's sale-city request; it also ignores success and error.
 */
class CityListCallback extends RequestCallback {
    final SplashActivity activity;

    CityListCallback(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    public void onSuccess(Object result) {
    }

    public void onError(String code, String message, boolean showToast) {
    }
}
