/*
 * Fills BannerDialog's wrap-around copy pages once real banners finish loading. The bitmap for
 * page 1 is copied into the last page, and the bitmap for page bannerCount - 2 into page 0. Start,
 * failure and cancel are ignored, so a failed banner leaves its copy on the default drawable.
 */
package com.miratro.haoche.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BannerLoadingListener implements ImageLoadingListener {
    final BannerDialog dialog;
    final int position;

    BannerLoadingListener(BannerDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        // With 3 banners (5 pages), page 1 fills page 4 and page 3 fills page 0. Notifying the
        // adapter refreshes the pager.
        if (position == 1) {
            ((ImageView) dialog.bannerViews.get(dialog.bannerCount - 1)).setImageBitmap(loadedImage);
            dialog.adapter.notifyDataSetChanged();
        }
        //最后一张图也显示在首个循环位置
        if (position == dialog.bannerCount - 2) {
            ((ImageView) dialog.bannerViews.get(0)).setImageBitmap(loadedImage);
            dialog.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
