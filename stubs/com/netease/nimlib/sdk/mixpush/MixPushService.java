// Stand-in for the NIM SDK: push switch and do-not-disturb time, kept in memory.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;

public class MixPushService {
    private boolean enable = true;
    private boolean noDisturbOpen;

    public InvocationFuture<Void> enable(boolean enable) {
        this.enable = enable;
        return ResultFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * This stub ignores startTime and stopTime and keeps only the on/off switch, unlike the SDK,
     * which applies the given do-not-disturb window.
     */
    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
        noDisturbOpen = open;
        return ResultFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public boolean isPushNoDisturbOpen() {
        return noDisturbOpen;
    }
}
