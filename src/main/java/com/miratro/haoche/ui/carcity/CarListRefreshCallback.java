package com.miratro.haoche.ui.carcity;

import com.miratro.haoche.net.RequestCallback;

/**
 * After the list refresh succeeds, the city filter is rebuilt. Errors are ignored, so the city
 * filter keeps its previous contents.
 */
class CarListRefreshCallback extends RequestCallback
{
    final CarListActivity activity;

    CarListRefreshCallback(CarListActivity carListActivity)
    {
        super();
        activity = carListActivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        activity.setupCities();
    }

    @Override
    public void onError(String s, String s1, boolean flag)
    {
    }
}
