/*
 * Drives the WeChat order request started from PayActivity. It shows loading while the request
 * runs and hides it when it finishes. On success the Order is handed to a new WxPayHelper, and on
 * error the server message is shown as a toast.
 */
package com.miratro.haoche.ui.pay;

import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.entity.Order;

class PayCallback extends RequestCallback {
    private final PayActivity payActivity;

    PayCallback(PayActivity payActivity) {

        this.payActivity = payActivity;
    }

    @Override
    public void onStart() {
        payActivity.showLoading(null);
    }

    @Override
    public void onFinish() {
        payActivity.dismissLoading();
    }

    @Override
    public void onSuccess(Object body) {
        // The helper is built on currentActivity, and the body is assumed to be parsed as an
        // Order.
        WxPayHelper helper = new WxPayHelper(payActivity.currentActivity);
        helper.pay((Order) body);
    }

    @Override
    public void onError(String code, String msg, boolean notify) {
        payActivity.showToast(msg);
    }
}
