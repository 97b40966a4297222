/*
 * Image-load listener for one real banner page. Only completion is handled: it copies the loaded
 * bitmap onto the matching wrap-around page and refreshes the adapter.
 */
package com.miratro.haoche.ui.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerLoadingListener
    implements ImageLoadingListener
{

    final BuyCarFragment fragment;
    final int position;

    BannerLoadingListener(BuyCarFragment buycarfragment, int position)
    {
        fragment = buycarfragment;
        this.position = position;
    }

    public void onLoadingStarted(String imageUri, View view)
    {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        // Mirror the first and last real banners onto the wrap-around pages
        if (position == 1)
        {
            ((ImageView)fragment.bannerViews.get(fragment.bannerCount - 1)).setImageBitmap(loadedImage);
            fragment.bannerAdapter.notifyDataSetChanged();
        }
        // Example with 3 banners: bannerCount is 5, so page 1's bitmap goes to page 4, and page
        // 3's (bannerCount - 2) goes to page 0. With 2 banners, bannerCount is 4: page 1 fills
        // page 3 and page 2 fills page 0.
        if (position == fragment.bannerCount - 2)
        {
            ((ImageView)fragment.bannerViews.get(0)).setImageBitmap(loadedImage);
            fragment.bannerAdapter.notifyDataSetChanged();
        }
    }

    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
