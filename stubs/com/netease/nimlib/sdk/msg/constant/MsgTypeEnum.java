// Stand-in for the NIM SDK: the type of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, audio, video, location, file, avchat, notification, tip, custom
}
