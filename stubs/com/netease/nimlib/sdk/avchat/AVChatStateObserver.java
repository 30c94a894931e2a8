// Stand-in for the NIM SDK: the state of the call's connection (no media here: only "established").
package com.netease.nimlib.sdk.avchat;

public interface AVChatStateObserver {
    void onCallEstablished();
}
