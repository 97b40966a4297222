/*
 * Replaces the shared AppConfig.saleCities list with the cities in the response's data array,
 * decoded into City objects by fastjson. The list is then sorted with City's comparator, giving
 * the order CityItemClickListener indexes into.
 */
package com.miratro.haoche.ui.carcity;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.entity.City;
import com.miratro.haoche.d.BaseResponseParser;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

class CityListParser extends BaseResponseParser
{
    final CarListActivity activity;

    CityListParser(CarListActivity carListActivity)
    {
        super();
        activity = carListActivity;
    }

    @Override
    public Object parseBody(JSONObject jsonobject)
        throws JSONException
    {
        // Clearing first means a parse failure leaves the list empty.
        AppConfig.saleCities.clear();
        AppConfig.saleCities.addAll(JSON.parseArray(jsonobject.getJSONArray("data").toString(), City.class));
        // City doubles as its own comparator
        Collections.sort(AppConfig.saleCities, new City());
        return null;
    }
}
