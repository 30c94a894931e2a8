// Stand-in for the NIM SDK: an event of the other side of a call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatCommonEvent implements Serializable {
    private final AVChatEventType event;
    private final AVChatData data;

    public AVChatCommonEvent(AVChatEventType event, AVChatData data) {
        this.event = event;
        this.data = data;
    }

    public AVChatEventType getEvent() {
        return event;
    }

    public String getAccount() {
        return data.getAccount();
    }

    public long getChatId() {
        return data.getChatId();
    }

    public AVChatType getChatType() {
        return data.getChatType();
    }
}
