package com.miratro.haoche.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.ui.carcity.ImageBrowserActivity;

/**
 * Opens the image browser with every banner URL. Only the single-image banner uses it, and it
 * leaves the memory cache untouched.
 */
class BannerImageClickListener implements View.OnClickListener{

    final BannerPagerAdapter pager;
    BannerImageClickListener(BannerPagerAdapter pager){
        this.pager=pager;
    }
    @Override
    public void onClick(View arg0) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", pager.imageUrls);
        ActivityNavigator.startForResult(pager.activity, ImageBrowserActivity.class, bundle, -1);
    }
}
