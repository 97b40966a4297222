/*
 * Parses the brand response into the three shared car line lists in AppConfig, one for each brand
 * key under data: audi, benz and bmw. For each brand it walks the carSubBrands array and appends
 * every sub-brand's carLines, decoded by fastjson into CarBrands. Each list ends up flat, with the
 * sub-brand grouping dropped.
 */
package com.miratro.haoche.ui.carcity;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.entity.CarBrands;
import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandListParser extends BaseResponseParser
{
    final CarListActivity activity;

    BrandListParser(CarListActivity carListActivity)
    {
        super();
        activity = carListActivity;
    }

    @Override
    public Object parseBody(JSONObject jsonobject)
        throws JSONException
    {
        // All three lists are cleared before any parsing, so a JSONException partway through
        // leaves them empty or partly filled rather than holding the old data.
        AppConfig.audiCarLines.clear();
        AppConfig.benzCarLines.clear();
        AppConfig.bmwCarLines.clear();
        // A missing data, brand or carSubBrands key throws JSONException out of parseBody.
        JSONArray audiSubBrands = jsonobject.getJSONObject("data").getJSONObject("audi").getJSONArray("carSubBrands");
        for(int i = 0; i < audiSubBrands.length(); i++)
            AppConfig.audiCarLines.addAll(JSON.parseArray(audiSubBrands.getJSONObject(i).getJSONArray("carLines").toString(), CarBrands.class));

        JSONArray benzSubBrands = jsonobject.getJSONObject("data").getJSONObject("benz").getJSONArray("carSubBrands");
        for(int j = 0; j < benzSubBrands.length(); j++)
            AppConfig.benzCarLines.addAll(JSON.parseArray(benzSubBrands.getJSONObject(j).getJSONArray("carLines").toString(), CarBrands.class));

        JSONArray bmwSubBrands = jsonobject.getJSONObject("data").getJSONObject("bmw").getJSONArray("carSubBrands");
        for(int k = 0; k < bmwSubBrands.length(); k++)
            AppConfig.bmwCarLines.addAll(JSON.parseArray(bmwSubBrands.getJSONObject(k).getJSONArray("carLines").toString(), CarBrands.class));

        // The filled AppConfig lists are the output; nothing is returned.
        return null;
    }
}
