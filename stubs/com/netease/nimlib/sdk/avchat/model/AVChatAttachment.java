// Stand-in for the NIM SDK: the record of a finished call, attached to an avchat message.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
    private final AVChatRecordState state;
    private final AVChatType type;
    private final int duration;

    public AVChatAttachment(AVChatRecordState state, AVChatType type, int duration) {
        this.state = state;
        this.type = type;
        this.duration = duration;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public AVChatType getType() {
        return type;
    }

    /** Seconds talked. */
    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"state\":\"" + state + "\",\"type\":" + type.getValue() + ",\"duration\":" + duration + "}";
    }
}
