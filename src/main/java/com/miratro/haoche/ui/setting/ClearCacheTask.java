/*
 * Clears the image loader's disk cache on the worker thread SettingActivity starts, then posts
 * ClearCacheDone to the UI thread because that step touches views and dialogs.
 */
package com.miratro.haoche.ui.setting;

import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheTask implements Runnable{
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().clearDiskCache();
        activity.runOnUiThread(new ClearCacheDone(this));
    }
}
