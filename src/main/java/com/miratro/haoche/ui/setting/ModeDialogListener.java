/*
 * Handles a pick in AboutActivity's server mode dialog. Picking the mode already in use only
 * closes the dialog; picking another one wipes both DataCache stores and the user session, saves
 * the new index under "mode", then exits the app.
 */
package com.miratro.haoche.ui.setting;

import android.content.DialogInterface;

import com.miratro.haoche.MyApplication;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.account.UserSession;

class ModeDialogListener implements DialogInterface.OnClickListener{
    final AboutActivity activity;
    final String modeValue;

    ModeDialogListener(AboutActivity activity, String modeValue){
        this.activity = activity;
        this.modeValue = modeValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // modeValue is a decimal string such as "1"; choosing index 1 again skips everything
        // below.
        if(which!=Integer.parseInt(modeValue)){
            DataCache.getInstance().clear(true);
            DataCache.getInstance().clear(false);
            UserSession.clearUser();

            // Stored as a decimal string, which AboutActivity reads back with Integer.parseInt.
            DataCache.getInstance().putString(false, "mode", which + "");
            MyApplication.getInstance().exitApp();
        }
    }
}
