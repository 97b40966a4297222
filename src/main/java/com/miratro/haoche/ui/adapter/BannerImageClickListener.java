/*
 * Handles clicks on the single-image banner page: it starts the image browser for a result,
 * passing the adapter's whole URL list under "images" and request code -1, and leaves the image
 * cache alone.
 */
package com.miratro.haoche.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.miratro.haoche.e.ActivityNavigator;
import com.miratro.haoche.ui.carcity.ImageBrowserActivity;

class BannerImageClickListener implements View.OnClickListener{

    final BannerPagerAdapter adapter;
    BannerImageClickListener(BannerPagerAdapter adapter){
        this.adapter=adapter;
    }
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", adapter.imageUrls);
        ActivityNavigator.startForResult(adapter.activity, ImageBrowserActivity.class, bundle, -1);
    }
}
