/*
 * Binds a response's "data" field to targetClass with fastjson, as a list when isArray is set and
 * as one object otherwise; a missing or wrongly typed field throws JSONException.
 */
package com.miratro.haoche.net;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

final class ArrayOrObjectParser extends BaseResponseParser {
    final boolean isArray;
    final Class targetClass;

    ArrayOrObjectParser(boolean isArray, Class targetClass) {
        this.isArray = isArray;
        this.targetClass = targetClass;
    }

    @Override
    public Object parseBody(JSONObject json) throws JSONException {
        return isArray ?
                JSON.parseArray(json.getJSONArray("data").toString(), targetClass)
                : JSON.parseObject(json.getJSONObject("data").toString(), targetClass);
    }
}
