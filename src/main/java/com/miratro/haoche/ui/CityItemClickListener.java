/*
 * Returns the tapped city to the caller: finishWithResult with result code 1 and the city name
 * under "city". The position indexes AppConfig.allCities, the same list given to CityIndexAdapter.
 */
package com.miratro.haoche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miratro.haoche.AppConfig;
import com.miratro.haoche.e.ActivityNavigator;

/**
 * 响应城市的选择事件
 *
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListActivity activity;

    CityItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("city", AppConfig.allCities.get(position).getCityName());
        ActivityNavigator.finishWithResult(activity, 1, bundle);
    }
}
