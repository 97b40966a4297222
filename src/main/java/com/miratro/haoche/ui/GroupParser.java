/*
 * Turns a page reply into a Group. data.count is the total on the server, and data.list is parsed
 * into entityClass items. A missing field throws JSONException, which goes to the request's error
 * handling.
 */
package com.miratro.haoche.ui;

import com.alibaba.fastjson.JSON;
import com.miratro.haoche.d.BaseResponseParser;
import com.miratro.haoche.entity.Group;

import org.json.JSONException;
import org.json.JSONObject;

class GroupParser extends BaseResponseParser {
    final BaseXListViewActivity activity;
    final Class entityClass;

    GroupParser(BaseXListViewActivity activity, Class entityClass) {
        this.activity = activity;
        this.entityClass = entityClass;
    }

    @Override
    public Object parseBody(JSONObject jsonBody) throws JSONException {
        Group container = new Group();
        container.setCount(jsonBody.getJSONObject("data").getInt("count"));
        container.addAll(JSON.parseArray(jsonBody.getJSONObject("data").getJSONArray("list").toString(), entityClass));
        return container;
    }
}
