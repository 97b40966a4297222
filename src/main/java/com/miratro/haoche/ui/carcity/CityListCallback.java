package com.miratro.haoche.ui.carcity;

import com.miratro.haoche.net.RequestCallback;

/**
 * After the city list loads, the city filter is rebuilt. Errors are ignored, so the city
 * filter keeps its previous contents.
 */
class CityListCallback extends RequestCallback
{
    final CarListActivity activity;

    CityListCallback(CarListActivity carListActivity)
    {
        super();
        activity = carListActivity;
    }

    @Override
    public void onSuccess(Object result)
    {
        activity.setupCities();
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
    }
}
