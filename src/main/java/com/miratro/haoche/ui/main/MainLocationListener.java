package com.miratro.haoche.ui.main;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.miratro.haoche.AppConfig;

/**
 * Stores the located city. BuyCarFragment reads AppConfig.locatedCity when it builds its top bar;
 * sessionToken holds the same city name.
 */
class MainLocationListener implements BDLocationListener {
    final MainActivity activity;

    MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        String city = location.getCity();
        if (!TextUtils.isEmpty(city)) {
            AppConfig.locatedCity = city;
            AppConfig.sessionToken = city;
        }
    }
}
