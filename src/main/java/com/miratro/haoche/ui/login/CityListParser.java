package com.miratro.haoche.ui.login;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.d.BaseResponseParser;
import com.miratro.haoche.entity.City;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the city list response into the shared AppConfig.saleCities, sorted by City acting as its
 * own comparator.
 */
class CityListParser extends BaseResponseParser {
    final SplashActivity activity;

    CityListParser(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    public Object parseBody(JSONObject jsonobject) throws JSONException {
        // The list is cleared before the "data" array is read, so a response without that array
        // throws and leaves the list empty.
        AppConfig.saleCities.clear();
        AppConfig.saleCities.addAll(JSON.parseArray(jsonobject.getJSONArray("data").toString(), City.class));
        Collections.sort(AppConfig.saleCities, new City());
        return null;
    }
}
