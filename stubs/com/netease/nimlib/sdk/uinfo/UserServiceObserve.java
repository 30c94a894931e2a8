// Stand-in for the NIM SDK: observers of profiles fetched or changed.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public final ObserverList<List<NimUserInfo>> userInfoUpdate = new ObserverList<>();

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        userInfoUpdate.observe(observer, register);
    }
}
