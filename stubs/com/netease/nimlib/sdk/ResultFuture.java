// Stand-in for the NIM SDK (internal): a request result handed to the callback on the main thread.
package com.netease.nimlib.sdk;

public class ResultFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private int code;
    private T result;

    public static <T> ResultFuture<T> of(int code, T result) {
        ResultFuture<T> future = new ResultFuture<>();
        future.complete(code, result);
        return future;
    }

    public synchronized void complete(int code, T result) {
        this.code = code;
        this.result = result;
        done = true;
        deliver();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    /**
     * abort never cancels anything in this stub and always gives false, unlike the SDK, which
     * aborts the pending request.
     */
    @Override
    public boolean abort() {
        return false;
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        RequestCallback<T> target = callback;
        callback = null;
        NIMClient.post(() -> {
            if (code == ResponseCode.RES_SUCCESS) {
                target.onSuccess(result);
            } else {
                target.onFailed(code);
            }
        });
    }
}
