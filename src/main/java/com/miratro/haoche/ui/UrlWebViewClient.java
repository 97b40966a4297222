/*
 * Keeps navigation inside the WebView. Each requested URL is logged and loaded into the same view,
 * and returning true marks it handled. A load error stops loading, clears the view and shows a
 * connection-failure toast.
 */
package com.miratro.haoche.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miratro.haoche.e.Logger;

class UrlWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    UrlWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("请求的地址：" + url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        view.clearView();
        activity.showToast("连接失败，请稍后再试");
    }
}
