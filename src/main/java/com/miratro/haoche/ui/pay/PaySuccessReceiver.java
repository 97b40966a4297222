/*
 * When the payment-success broadcast arrives, opens PaySuccessActivity for a result with request
 * code 91. The PayActivity's own "data" extra is forwarded unchanged, so the result screen shows
 * the same booking.
 */
package com.miratro.haoche.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miratro.haoche.e.ActivityNavigator;

class PaySuccessReceiver extends BroadcastReceiver {
    private final PayActivity payActivity;

    PaySuccessReceiver(PayActivity payActivity) {

        this.payActivity = payActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = new Bundle();
        data.putSerializable("data", payActivity.getIntent().getSerializableExtra("data"));
        // PayActivity.onActivityResult reacts to RESULT_OK whatever the request code is.
        ActivityNavigator.startForResult(payActivity.currentActivity, PaySuccessActivity.class, data, 91);
    }
}
