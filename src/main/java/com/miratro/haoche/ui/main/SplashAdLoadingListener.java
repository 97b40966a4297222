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
    final ArrayList<HomeBanner> list;

    SplashAdLoadingListener(BuyCarFragment fragment, ArrayList<HomeBanner> list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onLoadingStarted(String s, View view) {
    }

    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(new File(fragment.getActivity().getCacheDir(), "splashAd.jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // The entry is written only after the image is saved.
            DataCache.getInstance().put(false, "splashAd", JSON.toJSONString(list.get(0)));
        } catch (IOException e) {
        }
    }

    public void onLoadingCancelled(String s, View view) {
    }
}
