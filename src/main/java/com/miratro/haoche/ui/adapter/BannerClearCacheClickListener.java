/*
 * Handles clicks on looping banner pages: it empties the image loader's memory cache, then starts
 * the image browser for a result, passing the adapter's whole URL list under "images" and request
 * code -1.
 */
package com.miratro.haoche.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.ui.carcity.ImageBrowserActivity;

class BannerClearCacheClickListener implements View.OnClickListener{

    final BannerPagerAdapter adapter;
    BannerClearCacheClickListener(BannerPagerAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View view) {
        ImageLoader.getInstance().clearMemoryCache();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", adapter.imageUrls);
        ActivityNavigator.startForResult(adapter.activity, ImageBrowserActivity.class, bundle, -1);
    }
}
