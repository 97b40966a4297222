/*
 * Handles the result of the booking request from SubmitOrderActivity. Loading is shown for the
 * length of the request, and errors are shown as a toast. On success it copies the first license
 * date, mileage, city, sale price and main photo from the activity's CarDetail into the returned
 * SubmitBook. It then opens PayActivity with that booking as the "data" extra through
 * ActivityNavigator.startWithFinish. PayActivity and later PaySuccessActivity read these copied
 * fields to show the car.
 */
package com.miratro.haoche.ui.pay;

import android.os.Bundle;

import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.entity.SubmitBook;

class SubmitOrderCallback extends RequestCallback {
    final SubmitOrderActivity activity;

    SubmitOrderCallback(SubmitOrderActivity activity) {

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

    @Override
    public void onSuccess(Object data) {
        // The response is assumed to be parsed as a SubmitBook, as requested by submitOrder.
        SubmitBook book = (SubmitBook) data;
        book.setFirstLicenseDate(activity.carDetail.getFirstLicenseDate());
        book.setRunKm(activity.carDetail.getRunKm());
        book.setCarCityName(activity.carDetail.getCarCityName());
        book.setSalePrice(activity.carDetail.getSalePrice());
        book.setCarMainPhoto(activity.carDetail.getCarMainPhoto());
        Bundle b = new Bundle();
        b.putSerializable("data", book);

        ActivityNavigator.startWithFinish(
                activity.currentActivity, PayActivity.class, b, -1, true);
    }

    @Override
    public void onError(String code, String msg, boolean notify) {
        activity.showToast(msg);
    }
}
