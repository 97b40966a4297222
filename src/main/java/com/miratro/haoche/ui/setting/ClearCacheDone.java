/*
 * Runs on the UI thread after ClearCacheTask has emptied the image disk cache: it hides the
 * loading indicator, measures the cache folder again and writes the size into SettingActivity's
 * label, then shows a confirmation dialog.
 */
package com.miratro.haoche.ui.setting;

import android.text.format.Formatter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.widget.ConfirmDialog;

class ClearCacheDone implements Runnable{
    final ClearCacheTask task;

    ClearCacheDone(ClearCacheTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissLoading();
        // The size is measured from the folder rather than set to zero, so whatever the folder now
        // holds is what the label shows.
        String cacheSize = Formatter.formatFileSize(task.activity.currentActivity, AppUtils.getFolderSize(ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()));
        if(cacheSize.equals("0 B")) {
            task.activity.cacheSizeText.setText("0 KB");
        }
        else {
            task.activity.cacheSizeText.setText(cacheSize);
        }

        new ConfirmDialog(task.activity.currentActivity, "提示", "清除成功！", "确定", null, new ConfirmListener(this), true).show();
    }
}
