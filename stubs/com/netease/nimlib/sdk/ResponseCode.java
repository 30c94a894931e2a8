// Stand-in for the NIM SDK: result codes of requests.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EPASSWORD = 302;
    public static final int RES_EXCEPTION = 1000;
    public static final int RES_IN_BLACK_LIST = 7101;
}
