/*
 * Pre-fills the booking name field with the name returned by the server, but only when the field
 * is still empty.
 */
package com.miratro.haoche.ui.pay;

import com.miratro.haoche.net.RequestCallback;

class OrderNameFillCallback extends RequestCallback {
    final SubmitOrderActivity activity;

    OrderNameFillCallback(SubmitOrderActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A null or empty result is skipped, and text the user already typed is never overwritten.
        if (result != null && !result.equals("") && activity.nameEdit.getText().length() == 0) {
            activity.nameEdit.setText(result.toString());
            activity.nameEdit.setSelection(activity.nameEdit.getText().length());
        }
    }

    /**
     * Errors leave the field as it is and show no message.
     */
    @Override
    public void onError(String code, String message, boolean notify) {
    }
}
