/*
 * Contract for turning a response JSON object into a result, signaling server errors with
 * ApiException.
 */
package com.miratro.haoche.d;

import com.miratro.haoche.net.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {

    Object parse(JSONObject json) throws JSONException, ApiException;
}
