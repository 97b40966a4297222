/*
 * Completes device registration from the splash screen. On success it stores the id and key from
 * the parser's map both in AppConfig and in DataCache, then lets the splash schedule its next
 * screen. On failure it shows a retry dialog instead of moving on.
 */
package com.miratro.haoche.ui.login;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.widget.ConfirmDialog;

import java.util.HashMap;

class DeviceRegisterCallback extends RequestCallback
{
    final SplashActivity activity;

    DeviceRegisterCallback(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    @Override
    public void onSuccess(Object result)
    {
        super.onSuccess(result);
        // The keys "did" and "dkey" must match those DeviceRegisterParser puts in its map.
        AppConfig.deviceId = (String)((HashMap) result).get("did");
        AppConfig.deviceKey = (String)((HashMap) result).get("dkey");
        DataCache.getInstance().putString(false, "DID_KEY", AppConfig.deviceId);
        DataCache.getInstance().putString(false, "DKEY_KEY", AppConfig.deviceKey);
        activity.scheduleNextScreen();
    }

    @Override
    public void onError(String code, String message, boolean showToast)
    {
        // The dialog is built once and reused, so repeated failures show the same instance.
        if(activity.registerDialog == null)
            activity.registerDialog = new ConfirmDialog(activity, "\u63D0\u793A", "\u6CE8\u518C\u8BBE\u5907\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u4F60\u7684\u7F51\u7EDC\uFF0C\u7136\u540E\u91CD\u8BD5\uFF01", "\u91CD\u8BD5", "\u53D6\u6D88", new RegisterRetryDialogListener(this), false);
        activity.registerDialog.show();
    }
}
