package com.miratro.haoche.ui.main;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.entity.HomeBanner;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Saves the next splash ad image as cacheDir/splashAd.jpg, then caches the first banner as
 * "splashAd". SplashActivity shows the ad only when both exist.
 */
class SplashAdLoadingListener implements ImageLoadingListener {

    final BuyCarFragment fragment;
    final ArrayList<HomeBanner> splashAds;

    SplashAdLoadingListener(BuyCarFragment fragment, ArrayList<HomeBanner> splashAds) {
        this.fragment = fragment;
        this.splashAds = splashAds;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        try {
            FileOutputStream out = new FileOutputStream(new File(fragment.getActivity().getCacheDir(), "splashAd.jpg"));
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The entry is written only after the image is saved.
            DataCache.getInstance().put(false, "splashAd", JSON.toJSONString(splashAds.get(0)));
        } catch (IOException e) {
        }
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
