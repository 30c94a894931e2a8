// Stand-in for the NIM SDK: push options of an outgoing call (no push here, so none are read).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
}
