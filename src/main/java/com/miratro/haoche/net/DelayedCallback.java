/*
 * Runnable that ends a request without a result: onFinish runs first, then onSuccess(null).
 */
package com.miratro.haoche.net;

final class DelayedCallback implements Runnable {
    final RequestCallback callback;

    DelayedCallback(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFinish();
        callback.onSuccess(null);
    }
}
