/*
 * Parses the city list reply. It caches the raw data array under "allCityList", then replaces
 * AppConfig.allCities with the parsed cities sorted by City's comparator. It returns null because
 * the success callback reads the static list.
 */
package com.miratro.haoche.ui;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.d.BaseResponseParser;
import com.miratro.haoche.entity.City;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

class CityParser extends BaseResponseParser {
    final CityListActivity activity;

    CityParser(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseBody(JSONObject body) throws JSONException {
        // Clearing first means a refetch replaces the cities rather than appending to them.
        AppConfig.allCities.clear();

        String dataArray = body.getJSONArray("data").toString();

        DataCache.getInstance().put(false, "allCityList", dataArray);
        AppConfig.allCities.addAll(JSON.parseArray(dataArray, City.class));
        Collections.sort(AppConfig.allCities, new City());
        return null;
    }
}
