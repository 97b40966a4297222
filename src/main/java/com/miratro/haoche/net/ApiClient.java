/*
 * Sends signed JSON POST requests to the API and reports results through a RequestCallback. The
 * request methods add common fields, sign the values with HMAC-SHA1 and pass the JSON to post,
 * which builds the URL, adds the session cookie and attaches a ResponseHandler that runs the
 * parser. Every call shares one static AsyncHttpClient.
 */
package com.miratro.haoche.net;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.d.ResponseParser;
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.CryptoUtils;
import com.miratro.haoche.e.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ApiClient {

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void request(Context context, String apiName, HashMap data, ResponseParser parser, @NonNull RequestCallback callback) {
        //check api name
        if (TextUtils.isEmpty(apiName)) {
            // An empty API name sends nothing: onStart fires now, and after 200 ms the callback
            // gets onFinish then onSuccess(null); new Handler() binds to the calling thread's
            // Looper, so this must run on a Looper thread.
            callback.onStart();
            new Handler().postDelayed(new DelayedCallback(callback), 200);
            return;
        }
        if (parser == null) {
            // Without a parser the success result is always null.
            parser = new EmptyParser();
        }
        try {
            if (data == null) {
                data = new HashMap<>();
            }
            data.put("version", AppConfig.versionName);
            data.put("did", AppConfig.deviceId);
            data.put("timestamp", new Date().getTime());
            // Values of all non-null entries, including the three just added, are collected in the
            // map's iteration order, which HashMap does not fix.
            Iterator iterator = data.entrySet().iterator();
            ArrayList<String> filtered = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object val = entry.getValue();
                if (val != null) {
                    filtered.add(val.toString());
                }
            }
            // The signature is computed before "sign" is put, so it never signs itself; its key is
            // the device key.
            data.put("sign", CryptoUtils.hmacSign(filtered, AppConfig.deviceKey, "HmacSHA1"));
            post(context, apiName, AppUtils.toJson(data), parser, callback);
        } catch (Exception e) {
            // Any exception while building or signing ends the request with code "0", a network
            // message flagged for a toast, then onFinish.
            callback.onError("0", "网络无法连接，请稍后重试", true);
            callback.onFinish();
        }
    }

    /**
     * Omits the device id: the timestamp is stored as a string and is also the HMAC key, and
     * spaces are stripped from each value before signing, while the JSON keeps the values
     * unchanged.
     */
    public static void requestWithTimestamp(Context context, String apiName, HashMap data, ResponseParser parser, @NonNull RequestCallback callback) {
        try {
            if (data == null) {
                data = new HashMap<>();
            }
            data.put("version", AppConfig.versionName);
            String timestamp = ""+new Date().getTime();
            data.put("timestamp", timestamp);
            Iterator iterator = data.entrySet().iterator();
            ArrayList<String> params = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object val = entry.getValue();
                if (val != null) {
                    params.add(val.toString().replaceAll(" ", ""));
                }
            }
            data.put("sign", CryptoUtils.hmacSign(params, timestamp, "HmacSHA1"));
            post(context, apiName, AppUtils.toJson(data), parser, callback);
        } catch (Exception e) {
            callback.onError("0", "网络无法连接，请稍后重试", true);
            callback.onFinish();
        }
    }

    /**
     * Parses the response's "data" field into clazz, or into a list of clazz when isArray is true.
     */
    public static void requestAs(Context context, String apiName, HashMap data, @NonNull Class clazz, boolean isArray, @NonNull RequestCallback callback) {
        request(context, apiName, data, new ArrayOrObjectParser(isArray, clazz), callback);
    }

    private static void post(Context context, String apiName, String data, ResponseParser parser, @NonNull RequestCallback callback) {
        try {
            Logger.info(data);
            StringEntity entity = new StringEntity(data, "utf-8");
            // Because the client is shared, headers from an earlier call are cleared before the
            // session cookie is added for a logged-in user.
            client.removeAllHeaders();
            if (UserSession.isLoggedIn()) {
                client.addHeader("cookie", "SESSION=" + UserSession.getUser().getSessionId());
            }
            String url;
            // The version becomes the last path segment: "user/login" gives baseUrl +
            // "user/login/" + versionName, and "user/" gives baseUrl + "user/" + versionName.
            if (apiName.endsWith("/")) {
                url = AppConfig.baseUrl + apiName + AppConfig.versionName;
            } else {
                url = AppConfig.baseUrl + apiName + "/" + AppConfig.versionName;
            }
            Logger.info(url);
            client.post(context, url, entity, "application/json;charset=utf-8", createHandler(parser, callback));
        } catch (UnsupportedEncodingException e) {
            callback.onError("0", "网络无法连接，请稍后重试", true);
            callback.onFinish();
        }
    }

    private static TextHttpResponseHandler createHandler(ResponseParser parser, RequestCallback callback) {
        return new ResponseHandler(callback, parser);
    }

    public static void cancelRequests(Context context) {
        // The true argument allows running requests for this context to be interrupted.
        client.cancelRequests(context, true);
    }

}
