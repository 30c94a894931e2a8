// Stand-in for the NIM SDK: a call that rang unanswered.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatTimeOutEvent {
    OUTGOING_TIMEOUT, INCOMING_TIMEOUT
}
