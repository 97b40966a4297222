/*
 * Reads the registration response's data object and returns its id and dkey as a HashMap under the
 * keys did and dkey, the shape DeviceRegisterCallback reads.
 */
package com.miratro.haoche.ui.login;

import java.util.HashMap;

import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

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
        // getString throws JSONException when either field is absent, which fails the parse.
        String deviceId = jsonobject.getString("id");
        String deviceKey = jsonobject.getString("dkey");
        HashMap hashmap = new HashMap();
        hashmap.put("did", deviceId);
        hashmap.put("dkey", deviceKey);
        return hashmap;
    }
}
