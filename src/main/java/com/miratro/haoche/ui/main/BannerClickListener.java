/*
 * Click handler for one banner page in the wrap-around pager, bound to the banner it was created
 * with.
 */
package com.miratro.haoche.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.ui.WebViewActivity;

class BannerClickListener
    implements android.view.View.OnClickListener
{

    final BuyCarFragment fragment;
    final HomeBanner banner;

    BannerClickListener(BuyCarFragment buycarfragment, HomeBanner homebanner)
    {
        fragment = buycarfragment;
        banner = homebanner;
    }

    public void onClick(View view)
    {
        // Only click type 2 does anything: it opens WebViewActivity with the banner's click URL
        // under "URL_KEY". The view's context must be an Activity for the cast to work.
        if (banner.getClickType() == 2)
        {
            Bundle bundle = new Bundle();
            bundle.putString("URL_KEY", banner.getClickUrl());
            ActivityNavigator.startForResult((Activity)view.getContext(), WebViewActivity.class, bundle, -1);
        }
    }
}
