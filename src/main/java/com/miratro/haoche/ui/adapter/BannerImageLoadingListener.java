/*
 * Receives the asynchronous load events for one looping banner ImageView. It applies each event
 * only while the event's URI still equals the view's tag, which BannerPagerAdapter sets to that
 * page's URL just before loading. Start, failure and cancellation show the banner_default
 * placeholder, and completion shows the loaded bitmap.
 */
package com.miratro.haoche.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.R;

class BannerImageLoadingListener implements ImageLoadingListener {
    final BannerPagerAdapter adapter;
    /**
     * Kept here because the adapter calls loadImage with a size and no target view, so this
     * listener must draw into the view itself.
     */
    final ImageView imageView;
    BannerImageLoadingListener(BannerPagerAdapter adapter,ImageView imageView){
        this.adapter=adapter;
        this.imageView=imageView;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if(imageUri.equals(imageView.getTag())){
            imageView.setImageResource(R.drawable.banner_default);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if(imageUri.equals(imageView.getTag())){
            imageView.setImageResource(R.drawable.banner_default);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(imageUri.equals(imageView.getTag())){
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if(imageUri.equals(imageView.getTag())){
            imageView.setImageResource(R.drawable.banner_default);
        }
    }
}
