/*
 * Handles the buttons of the device-registration failure dialog, reaching the splash activity
 * through the callback that created the dialog.
 */
package com.miratro.haoche.ui.login;

import android.app.Dialog;

import com.miratro.haoche.MyApplication;
import com.miratro.haoche.widget.ConfirmDialog;

class RegisterRetryDialogListener
    implements ConfirmDialog.ButtonListener
{
    final DeviceRegisterCallback parent;

    RegisterRetryDialogListener(DeviceRegisterCallback deviceregistercallback)
    {
        parent = deviceregistercallback;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which)
    {
        // The dialog is dismissed in both branches; if a retry fails again, DeviceRegisterCallback
        // shows the same dialog instance.
        dialog.dismiss();
        // button 0 retries the registration, the other one quits the app
        if(which == 0)
        {
            parent.activity.registerDevice();
            return;
        } else
        {
            MyApplication.getInstance().exitApp();
            return;
        }
    }
}
