/*
 * Click handler for a single banner view, holding the banner it was built with. For click type 2
 * it opens the banner's clickUrl in WebViewActivity, passed under the "URL_KEY" extra.
 */
package com.miratro.haoche.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.ui.WebViewActivity;

class SingleBannerClickListener implements View.OnClickListener {
    final HomeBanner banner;
    final BuyCarCallback callback;

    SingleBannerClickListener(BuyCarCallback callback, HomeBanner banner) {
        this.callback = callback;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // click type 2 opens its click URL in a web view, as on the pager's banners
        if (banner.getClickType() == 2) {
            Bundle data = new Bundle();
            data.putString("URL_KEY", banner.getClickUrl());

            // The view's context is cast to Activity, so the view must sit in an activity window;
            // -1 starts the web view without expecting a result.
            ActivityNavigator.startForResult((Activity) v.getContext(), WebViewActivity.class, data, -1);
        }
    }
}
