/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.miratro.haoche.e;

import android.util.Log;

public class Logger {

    private static final String TAG = "haoche";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
