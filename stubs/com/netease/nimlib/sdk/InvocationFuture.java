// Stand-in for the NIM SDK: a pending request whose callback is called on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
