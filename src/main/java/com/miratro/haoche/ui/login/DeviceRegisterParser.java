package com.miratro.haoche.ui.login;

import java.util.HashMap;

import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns a map with keys "did" and "dkey", which DeviceRegisterCallback reads. A missing field
 * throws JSONException.
 */
class DeviceRegisterParser extends BaseResponseParser
{
    final SplashActivity activity;

    DeviceRegisterParser(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    @Override
    public Object parseBody(JSONObject jsonobject)
        throws JSONException
    {
        jsonobject = jsonobject.getJSONObject("data");
        String s = jsonobject.getString("id");
        String s1 = jsonobject.getString("dkey");
        HashMap hashmap = new HashMap();
        hashmap.put("did", s);
        hashmap.put("dkey", s1);
        return hashmap;
    }
}
