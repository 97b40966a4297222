/*
 * Callback base class with empty methods, so callers override only the events they need; ApiClient
 * and ResponseHandler invoke them.
 */
package com.miratro.haoche.net;

public class RequestCallback {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onRetry(int retryNo) {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public void onSuccess(Object result) {
    }

    public void onError(String code, String message, boolean showToast) {
    }

    public void onCancel() {
    }
}
