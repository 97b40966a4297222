// A stand-in for JPush: no push service; it only remembers whether push was stopped.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean pushStopped;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }
}
