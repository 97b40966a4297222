/*
 * Adapts the HTTP library's text handler to a RequestCallback: lifecycle events pass straight
 * through, and a successful body is parsed as JSON and given to the parser, whose result or error
 * reaches the callback.
 */
package com.miratro.haoche.net;

import com.loopj.android.http.TextHttpResponseHandler;
import com.miratro.haoche.d.ResponseParser;
import com.miratro.haoche.e.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ResponseHandler extends TextHttpResponseHandler {
    final RequestCallback callback;
    final ResponseParser parser;

    ResponseHandler(RequestCallback callback, ResponseParser parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void onRetry(int retryNo) {
        callback.onRetry(retryNo);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        callback.onProgress(bytesWritten, totalSize);
    }

    /**
     * Called when the library catches an exception thrown from a callback method; reported as a
     * server data error with code "0".
     */
    @Override
    public void onUserException(Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
        callback.onError("0", "服务器数据有误，请稍后重试", true);
        callback.onFinish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        if (responseString != null) {
            Logger.info(responseString);
        }
        if (error != null) {
            error.printStackTrace();
        }
        // Transport and HTTP status failures pass the status code as text, with showToast false.
        callback.onError(String.valueOf(statusCode), "网络无法连接，请稍后重试", false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            if (responseString != null) {
                Logger.info(responseString);
            }
            // A body that is not a JSON object throws JSONException here; parse declares
            // ApiException for errors the server reports.
            Object result = parser.parse(new JSONObject(responseString));
            callback.onSuccess(result);
        } catch (ApiException e) {
            if (e != null) {
                e.printStackTrace();
            }
            // The server's code and message are forwarded with a toast requested.
            callback.onError(e.code, e.getMessage(), true);
            callback.onFinish();
        } catch (JSONException e) {
            if (e != null) {
                e.printStackTrace();
            }
            // Unparsable bodies report the HTTP status code with the generic network message.
            callback.onError(String.valueOf(statusCode), "网络无法连接，请稍后重试", true);
            callback.onFinish();
        }
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

}
