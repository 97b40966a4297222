package com.miratro.haoche.ui.carcity;

import android.widget.ImageView;

import com.miratro.haoche.R;
import com.miratro.haoche.net.RequestCallback;

/**
 * Handles the response to the cancel-collect request on the car detail screen. Failures only show the
 * server message and leave the state unchanged.
 */
class CancelCollectCallback extends RequestCallback
{
    final CarDetailActivity activity;

    CancelCollectCallback(CarDetailActivity carDetailActivity)
    {
        super();
        activity = carDetailActivity;
    }

    @Override
    public void onStart()
    {
        // The loading indicator shown here is dismissed in onFinish.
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
        // The collect state and the icon are updated together, so the stored state matches what
        // the button shows.
        activity.collectState = 0;
        ((ImageView)activity.findViewById(R.id.collectCar)).setImageResource(R.drawable.detail_share);
        activity.showToast("\u6210\u529F\u53D6\u6D88\u6536\u85CF");
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
        activity.showToast(message);
    }
}
