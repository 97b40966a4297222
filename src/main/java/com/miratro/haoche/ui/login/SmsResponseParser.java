/*
 * Parser for the SMS code request; it ignores the response body and always returns null as the
 * parsed result.
 */
package com.miratro.haoche.ui.login;

import com.miratro.haoche.d.BaseResponseParser;

import org.json.JSONObject;

class SmsResponseParser extends BaseResponseParser
{
    final LoginActivity activity;

    SmsResponseParser(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    @Override
    public Object parseBody(JSONObject jsonobject)
    {
        return null;
    }
}
