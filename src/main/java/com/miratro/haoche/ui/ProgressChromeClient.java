/*
 * Ties the WebViewActivity loading dialog to page progress: shown while below 100 and dismissed at
 * 100. Both steps are skipped while the activity is finishing, so a closing window is not touched.
 */
package com.miratro.haoche.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            // 网页加载完成
            if (activity.loadingDialog.isShowing() && !activity.isFinishing()) {
                activity.loadingDialog.dismiss();
            }
        } else {
            // 加载中
            if (!activity.loadingDialog.isShowing() && !activity.isFinishing()) {
                activity.loadingDialog.show();
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
