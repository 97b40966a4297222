/*
 * Handles the brand list request for the car list. Success hands control back to the activity's
 * setupBrands, an error shows the server message as a toast, and start and finish do nothing, so
 * no loading indicator appears.
 */
package com.miratro.haoche.ui.carcity;

import com.miratro.haoche.net.RequestCallback;

class BrandListCallback extends RequestCallback
{
    final CarListActivity activity;

    BrandListCallback(CarListActivity carListActivity)
    {
        super();
        activity = carListActivity;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onSuccess(Object result)
    {
        activity.setupBrands();
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
        activity.showToast(message);
    }
}
