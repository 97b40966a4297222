/*
 * Stops the current page load when the user cancels the WebViewActivity loading dialog.
 */
package com.miratro.haoche.ui;

import android.content.DialogInterface;

class WebViewCancelListener implements DialogInterface.OnCancelListener {
    final WebViewActivity activity;

    WebViewCancelListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.webView.stopLoading();
    }
}
