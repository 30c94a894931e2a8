// Stand-in for the NIM SDK: which way a history query goes from its anchor.
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
