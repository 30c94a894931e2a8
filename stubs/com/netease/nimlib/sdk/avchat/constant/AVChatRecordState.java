// Stand-in for the NIM SDK: how a call ended, as kept in its record message.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
