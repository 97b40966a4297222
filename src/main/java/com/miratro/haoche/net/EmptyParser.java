/*
 * Parser whose body result is always null, for requests needing no payload.
 */
package com.miratro.haoche.net;

import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONObject;

final class EmptyParser extends BaseResponseParser {
    @Override
    public Object parseBody(JSONObject json) {
        return null;
    }
}
