/*
 * Shows a web page. The title and address come from the TITLE_KEY and URL_KEY intent extras.
 * JavaScript is on and the user agent gets " webview" appended. UrlWebViewClient keeps links in
 * this view, ProgressChromeClient shows loadingDialog while pages load, and WebViewCancelListener
 * stops loading when the dialog is cancelled. Back steps through the page history before closing.
 */
package com.miratro.haoche.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.e.Logger;
import com.miratro.haoche.widget.LoadingDialog;

/**
 * @description <h2>WebView</h2>
 *
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-visible so the helper clients and the cancel listener in this package can reach the
     * view and the dialog.
     */
    WebView webView;
    LoadingDialog loadingDialog;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.webView);
        //获取传递过来的值
        Bundle bundle = getIntent().getExtras();

        ((TextView) findViewById(R.id.banner_title)).setText(bundle.getString("TITLE_KEY"));
        findViewById(R.id.banner_back).setOnClickListener(this);

        url = "http://" + bundle.getString("URL_KEY");
        Logger.info("初始链接地址：" + url);
        loadingDialog = new LoadingDialog(this, "加载中");
        loadingDialog.setOnCancelListener(new WebViewCancelListener(this));

        initWebView();

        webView.loadUrl(url);
    }

    private void initWebView() {
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        String ua = webView.getSettings().getUserAgentString();

        // Requests carry the default agent string followed by " webview".
        webView.getSettings().setUserAgentString(ua + " webview");

        webView.setWebViewClient(new UrlWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banner_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is history, and closes the activity only at
        // the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
