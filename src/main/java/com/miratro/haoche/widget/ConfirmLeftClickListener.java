/*
 * Relays a left-button tap to the dialog's ButtonListener as index 0 without dismissing; a null
 * listener makes the tap a no-op.
 */
package com.miratro.haoche.widget;

import android.view.View;

class ConfirmLeftClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    ConfirmLeftClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onButtonClick(this.dialog, 0);
        }
    }
}
