/*
 * Application entry point that initializes the image loader at process start, copies configuration
 * into AppConfig and tracks live activities so they can all be closed at once. The server mode
 * comes from the DataCache key "mode" and overrides the default only when a value is stored. The
 * base URL is then read from a system property whose name includes that mode. exitApp finishes
 * every registered activity and kills the process.
 */
package com.miratro.haoche;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.e.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static MyApplication instance;

    /**
     * Filled only through addActivity; an activity reaches exitApp only if it registered itself
     * here.
     */
    private List<Activity> activities = new ArrayList<Activity>();

    // true 表示已是最新版本
    public boolean isLatestVersion;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The loader is initialized first, before any image is displayed with the options built
        // below.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        AppConfig.versionName = AppUtils.getVersionName(this);
        AppConfig.deviceId = DataCache.getInstance().getString(false, "DID_KEY", null);
        AppConfig.deviceKey = DataCache.getInstance().getString(false, "DKEY_KEY", null);
        // "-1" means no mode is stored. A stored "0", for example, sets serverMode to 0, and the
        // property name becomes haoche.server.0. A non-numeric stored value makes parseInt throw
        // here.
        String mode = DataCache.getInstance().getString(false, "mode", "-1");
        if (!"-1".equals(mode)) {
            AppConfig.serverMode = Integer.parseInt(mode);
        }
        // This must follow the mode lookup because the property name is built from serverMode.
        AppConfig.baseUrl = System.getProperty("haoche.server." + AppConfig.serverMode, "http://localhost:8080/");

        AppConfig.optionsBanner = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.banner_default)
                .showImageForEmptyUri(R.drawable.banner_default)
                .showImageOnFail(R.drawable.banner_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
        AppConfig.optionsCarList = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ad_default)
                .showImageForEmptyUri(R.drawable.ad_default)
                .showImageOnFail(R.drawable.ad_default)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    // 关闭所有界面并结束进程, 下次启动重新读取服务器模式
    public void exitApp() {
        // The loop runs over a copy, so removeActivity calls made while activities finish cannot
        // change the list being iterated.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 退出登录: 清除本地保存的用户
     */
    public void logout(Context context, boolean toLogin) {
        UserSession.clearUser();
    }
}
