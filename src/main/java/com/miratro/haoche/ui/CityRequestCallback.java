/*
 * Drives the city request. It shows the loading dialog with the default text at the start and
 * dismisses it at the finish. On success it builds the list from AppConfig.allCities, which
 * CityParser has already filled.
 */
package com.miratro.haoche.ui;

import com.miratro.haoche.net.RequestCallback;

class CityRequestCallback extends RequestCallback {
    final CityListActivity activity;

    CityRequestCallback(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    /**
     * A failure shows the server's message; setupCityList does not run.
     */
    @Override
    public void onError(String code, String message, boolean showToast) {
        activity.showToast(message);
    }

    @Override
    public void onSuccess(Object result) {
        activity.setupCityList();
    }
}
