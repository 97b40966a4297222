/*
 * Template for response parsers. parse rejects any response whose "code" is not 0 by throwing
 * ApiException with that code and the "message" text. Only a successful response is handed whole
 * to the subclass's parseBody.
 */
package com.miratro.haoche.d;

import com.miratro.haoche.net.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查返回的 code (0 为成功), 成功时交给 parseBody 解析整个返回
 */
public abstract class BaseResponseParser implements ResponseParser {

    public BaseResponseParser() {
    }

    @Override
    public Object parse(JSONObject json) throws JSONException, ApiException {
        // getInt throws JSONException when "code" is missing, so such a response never reaches
        // parseBody.
        int code = json.getInt("code");
        if (code != 0) {
            throw new ApiException(String.valueOf(code), json.optString("message"));
        }
        return parseBody(json);
    }

    public abstract Object parseBody(JSONObject json) throws JSONException;
}
