// Stand-in for the NIM SDK: one call and the account on its other side.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatData implements Serializable {
    /**
     * Chat ids are counted up locally from 1 in this stub rather than assigned by the server as in
     * the SDK.
     */
    private static long nextChatId = 1;
    private final long chatId = nextChatId++;
    private final String account;
    private final AVChatType chatType;
    private final long timeTag = System.currentTimeMillis();

    public AVChatData(String account, AVChatType chatType) {
        this.account = account;
        this.chatType = chatType;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public long getTimeTag() {
        return timeTag;
    }
}
