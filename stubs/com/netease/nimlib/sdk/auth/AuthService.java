// Stand-in for the NIM SDK: login and logout (no NetEase server: any non-empty account logs in).
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.Collections;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount())) {
            return ResultFuture.of(ResponseCode.RES_EPASSWORD, null);
        }
        NIMClient.setStatus(StatusCode.LOGINING, info.getAccount());
        NIMClient.setStatus(StatusCode.LOGINED, info.getAccount());
        // like the real client, it syncs its own profile at login
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(info.getAccount()));
        return ResultFuture.of(ResponseCode.RES_SUCCESS, info);
    }

    public void logout() {
        NIMClient.setStatus(StatusCode.UNLOGIN, null);
    }
}
