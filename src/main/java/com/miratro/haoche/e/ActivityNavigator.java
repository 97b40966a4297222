/*
 * Static helpers that build an explicit intent for a target activity class, copy an optional
 * bundle into its extras, and then start, finish or return a result from the calling activity.
 */
package com.miratro.haoche.e;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class ActivityNavigator {

    public static void start(Activity activity, Class cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    // requestCode 为 -1 时不需要返回结果
    public static void startForResult(Activity activity, Class cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // With -1 the target starts without a result; any other value, e.g. 100, brings the result
        // back to the caller's onActivityResult under that code.
        if (requestCode == -1) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startWithFlags(Activity activity, Class cls, Bundle bundle, int flags,
                                      int enterAnim, int exitAnim, boolean finishCaller) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // addFlags adds to the flags the intent already has; passing 0 adds none, as GuideActivity
        // does.
        intent.addFlags(flags);
        activity.startActivity(intent);
        // Called right after startActivity so the given enter and exit animations apply to this
        // transition.
        activity.overridePendingTransition(enterAnim, exitAnim);
        // Finishing the caller after the start removes it from the back stack, so pressing back
        // does not return to it.
        if (finishCaller) {
            activity.finish();
        }
    }

    public static void startWithFinish(Activity activity, Class cls, Bundle bundle, int requestCode, boolean finish) {
        // The target is started before the caller finishes, so the launch is issued while the
        // caller is still alive.
        startForResult(activity, cls, bundle, requestCode);
        if (finish) {
            activity.finish();
        }
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    public static void close(Activity activity) {
        activity.finish();
    }

    public static void finishWithResult(Activity activity, int resultCode, Bundle bundle) {
        // A data intent is sent even when bundle is null, so the caller receives the result code
        // with a non-null intent.
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(resultCode, intent);
        activity.finish();
    }
}
