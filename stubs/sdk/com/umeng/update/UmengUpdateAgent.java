// A stand-in for Umeng update: no update service exists, so update and forceUpdate answer the
// registered listener on the main looper with status 1 (no update) and a null response.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        answerNoUpdate();
    }

    public static void forceUpdate(Context context) {
        answerNoUpdate();
    }

    /** 没有更新可装, 不显示对话框 */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
    }

    private static void answerNoUpdate() {
        final UmengUpdateListener l = listener;
        if (l == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(1, null);
            }
        });
    }
}
