package com.miratro.haoche.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.miratro.haoche.R;

/**
 * Used with loadImage, so this listener places the bitmap itself. Each callback acts only if the
 * URL still equals the view's tag, so a late result for a page whose tag has changed is ignored.
 */
class BannerImageLoadingListener implements ImageLoadingListener {
    final BannerPagerAdapter pager;
    final ImageView imageView;
    BannerImageLoadingListener(BannerPagerAdapter pager,ImageView imageView){
        this.pager=pager;
        this.imageView=imageView;
    }
    @Override
    public void onLoadingStarted(String arg0, View arg1) {
        if(arg0.equals(imageView.getTag())){
            // A placeholder is shown while loading. Failure and cancel below fall back to the same
            // image.
            imageView.setImageResource(R.drawable.banner_default);
        }
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        if(arg0.equals(imageView.getTag())){
            imageView.setImageResource(R.drawable.banner_default);
        }
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        if(arg0.equals(imageView.getTag())){
            imageView.setImageBitmap(arg2);
        }
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
        if(arg0.equals(imageView.getTag())){
            imageView.setImageResource(R.drawable.banner_default);
        }
    }
}
