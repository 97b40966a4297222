/*
 * Button handler for the dialog shown after a cache clear: any button press just dismisses the
 * dialog, with no other effect.
 */
package com.miratro.haoche.ui.setting;

import android.app.Dialog;

import com.miratro.haoche.widget.ConfirmDialog;

class ConfirmListener implements ConfirmDialog.ButtonListener{
    final ClearCacheDone done;

    ConfirmListener(ClearCacheDone done){
        this.done = done;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
