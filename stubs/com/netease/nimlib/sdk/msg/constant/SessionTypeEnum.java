// Stand-in for the NIM SDK: the kind of a conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team, System
}
