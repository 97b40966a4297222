package com.miratro.haoche.ui.main;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.R;

/**
 * Stores the located city (until a city is chosen, as cityName too)
 * and shows it on the home tab's top bar, where a located city takes precedence.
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
            if (TextUtils.isEmpty(AppConfig.cityName))
                AppConfig.cityName = city;
            ((TextView) activity.findViewById(R.id.top_city)).setText(city);
        }
    }
}
