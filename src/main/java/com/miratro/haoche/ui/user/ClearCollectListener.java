/*
 * Listens on CollectActivity's clear-all confirm dialog. Every button press closes the dialog, and
 * any index other than 1 just backs out without a request.
 */
package com.miratro.haoche.ui.user;

import android.app.Dialog;

import com.miratro.haoche.widget.ConfirmDialog;

/** 清空收藏 confirm: button 1 ("确定") sends the clear-all request. */
class ClearCollectListener implements ConfirmDialog.ButtonListener {
    final CollectActivity activity;

    ClearCollectListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
        if (which == 1) {
            activity.clearCollection();
        }
    }
}
