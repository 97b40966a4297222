/*
 * Static helpers for fastjson serialization of a map, number formatting, recursive disk usage, the
 * app's version name and opening the dialer.
 */
package com.miratro.haoche.e;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

public class AppUtils {

    public static String toJson(Map map) {
        return JSON.toJSONString(map);
    }

    // 去掉末尾的 0, 如 12.50 -> "12.5", 15.0 -> "15"
    public static String formatDecimal(double value) {
        // Keeps at most four decimals and rounds further digits with DecimalFormat's default
        // half-even mode, e.g. 1.23456 -> "1.2346".
        return new DecimalFormat("0.####").format(value);
    }

    // 目录下所有文件的字节数
    public static long getFolderSize(String path) {
        File file = new File(path);
        // A plain file returns its own length, which ends the recursion.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a missing path or an unreadable directory, which then adds 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f.getAbsolutePath());
            }
        }
        return size;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, callers such as MyApplication.onCreate get an empty
            // version name instead of an exception.
            return "";
        }
    }

    // 打开拨号界面
    public static void dial(Context context, String phone) {
        // ACTION_DIAL only puts the number into the dialer, and the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
