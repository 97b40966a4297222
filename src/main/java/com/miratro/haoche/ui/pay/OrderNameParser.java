/*
 * Parses a reply body for SubmitOrderActivity into the order name string read from data.orderName.
 * If data or orderName is absent, org.json throws JSONException.
 */
package com.miratro.haoche.ui.pay;

import org.json.JSONException;
import org.json.JSONObject;

import com.miratro.haoche.d.BaseResponseParser;

class OrderNameParser extends BaseResponseParser {
    final SubmitOrderActivity activity;

    OrderNameParser(SubmitOrderActivity activity) {

        this.activity = activity;
    }

    @Override
    public Object parseBody(JSONObject body) throws JSONException {
        return body.getJSONObject("data").getString("orderName");
    }
}
