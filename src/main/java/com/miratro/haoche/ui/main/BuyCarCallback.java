/*
 * Handles the home banner request. A loading indicator spans onStart to onFinish. Success picks
 * one of three banner layouts by banner count and may open the tip dialog. An error falls back to
 * the static image.
 */
package com.miratro.haoche.ui.main;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.net.RequestCallback;
import com.miratro.haoche.entity.HomeBanner;
import com.miratro.haoche.widget.BannerDialog;

class BuyCarCallback extends RequestCallback {
    final BuyCarFragment fragment;

    BuyCarCallback(BuyCarFragment buycarfragment) {
        fragment = buycarfragment;
    }

    public void onStart() {
        fragment.showLoading(null);
    }

    public void onFinish() {
        fragment.dismissLoading();
    }

    public void onSuccess(Object result) {
        // Cleared first because loadBannerImages appends to bannerViews; without this, a repeat
        // request would add a second set of pages.
        fragment.bannerViews.clear();
        // tipUnchanged comes from HomeDataParser comparing the tip JSON with the cached copy. The
        // dialog pops only when the tip list differs from the last one stored and is not empty.
        if (!fragment.tipUnchanged && fragment.topAds.size() > 0)
            (new BannerDialog(fragment.getActivity(), fragment.topAds)).show();
        // With 0 banners the static image is shown. With 1 banner it goes into the static view,
        // because the wrap-around pager is used only from 2 banners up.
        if (fragment.banners.size() == 0) {
            fragment.bannerPager.setVisibility(View.GONE);
            fragment.defaultBannerImage.setVisibility(View.VISIBLE);
        } else if (fragment.banners.size() == 1) {
            fragment.bannerPager.setVisibility(View.GONE);
            fragment.defaultBannerImage.setVisibility(View.VISIBLE);
            final HomeBanner banner = (HomeBanner) fragment.banners.get(0);
            ImageLoader.getInstance().displayImage(banner.getBannerPic(),
                    fragment.defaultBannerImage, AppConfig.optionsBanner);
            fragment.defaultBannerImage.setOnClickListener(new SingleBannerClickListener(this, banner));
        } else {
            fragment.defaultBannerImage.setVisibility(View.GONE);
            fragment.bannerPager.setVisibility(View.VISIBLE);
            fragment.showBanners();
        }
    }

    public void onError(String code, String message, boolean showToast) {
        // On error the static image is shown with whatever it already displays.
        fragment.defaultBannerImage.setVisibility(View.VISIBLE);
        fragment.bannerPager.setVisibility(View.GONE);
    }
}
