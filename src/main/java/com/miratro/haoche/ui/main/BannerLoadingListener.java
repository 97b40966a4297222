package com.miratro.haoche.ui.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Copies the first and last real banner bitmaps onto the mirror pages, so the wrap-around jump
 * shows the same image.
 */
class BannerLoadingListener
    implements ImageLoadingListener
{

    final BuyCarFragment fragment;
    final int position;

    BannerLoadingListener(BuyCarFragment buycarfragment, int i)
    {
        fragment = buycarfragment;
        position = i;
    }

    public void onLoadingStarted(String s, View view)
    {
    }

    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // Mirror the first and last real banners onto the wrap-around pages
        if (position == 1)
        {
            ((ImageView)fragment.bannerViews.get(-1 + fragment.bannerCount)).setImageBitmap(bitmap);
            fragment.bannerAdapter.notifyDataSetChanged();
        }
        // These are two separate checks. With 2 banners, bannerCount is 4: page 1 fills page 3,
        // and page 2 fills page 0. A failed load leaves the mirror page on the default drawable.
        if (position == -2 + fragment.bannerCount)
        {
            ((ImageView)fragment.bannerViews.get(0)).setImageBitmap(bitmap);
            fragment.bannerAdapter.notifyDataSetChanged();
        }
    }

    public void onLoadingCancelled(String s, View view)
    {
    }
}
