// Stand-in for the NIM SDK: profiles known to this client, fetched from the profiles published through Peer.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserService {
    /** The profiles on the (absent) NetEase server, as this client's start found them. */
    private final Map<String, NimUserInfo> published = new ConcurrentHashMap<>();
    private final Map<String, NimUserInfo> local = new ConcurrentHashMap<>();

    public NimUserInfo getUserInfo(String account) {
        return account != null ? local.get(account) : null;
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            if (getUserInfo(account) != null) {
                list.add(getUserInfo(account));
            }
        }
        return list;
    }

    public List<NimUserInfo> getAllUserInfo() {
        return new ArrayList<>(local.values());
    }

    /** Fetches the published profiles of these accounts (unknown accounts are left out) into the local ones. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = account != null ? published.get(account) : null;
            if (user != null) {
                local.put(account, user);
                list.add(user);
            }
        }
        if (!list.isEmpty()) {
            NIMClient.getService(UserServiceObserve.class).userInfoUpdate.fire(list);
        }
        return ResultFuture.of(ResponseCode.RES_SUCCESS, list);
    }

    // ---- stand-in internal (used by Peer) ----

    public static void publish(NimUserInfo user) {
        UserService service = NIMClient.getService(UserService.class);
        service.published.put(user.getAccount(), user);
        if (service.local.containsKey(user.getAccount())) {
            service.local.put(user.getAccount(), user);
            NIMClient.getService(UserServiceObserve.class).userInfoUpdate.fire(Collections.singletonList(user));
        }
    }
}
