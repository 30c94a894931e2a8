/*
 * Resolves an account's profile in two stages. requestUserInfo first asks the IM SDK to fetch the
 * account; if that yields nothing, it calls the app's user API, stores the answer in serverUsers,
 * and deliver passes the outcome to every callback queued for that account in pending. getUserInfo
 * and getDisplayName read the IM SDK's local store before serverUsers.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Names and avatars of IM accounts: the ones this client knows, and fetches of the others. IM
 * accounts are the app's user ids, so an account IM has no profile for is looked up on the app's
 * server. Several callers asking for the same account share one fetch.
 */
public class UserInfoCache {

    private static final UserInfoCache INSTANCE = new UserInfoCache();

    /**
     * Maps each account to the callbacks waiting on its fetch; an entry is added when a fetch
     * starts and removed by deliver.
     */
    private final Map<String, List<RequestCallback>> pending = new HashMap<>();
    /**
     * Profiles built from the app server's answers; read only when the IM SDK has no local profile
     * for the account.
     */
    private final Map<String, NimUserInfo> serverUsers = new HashMap<>();

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    private UserService service() {
        return NIMClient.getService(UserService.class);
    }

    public List<NimUserInfo> getFriends() {
        return service().getAllUserInfo();
    }

    /**
     * The app keeps no aliases for friends.
     */
    public String getAlias(String account) {
        return null;
    }

    public UserInfoProvider.UserInfo getCachedUser(String account) {
        return getUserInfo(account);
    }

    public NimUserInfo getUserInfo(String account) {
        NimUserInfo user = service().getUserInfo(account);
        return user != null ? user : serverUsers.get(account);
    }

    public void cacheUser(String account, RequestCallback callback) {
        requestUserInfo(account, callback);
    }

    public void send(String account, RequestCallback callback) {
        requestUserInfo(account, callback);
    }

    public String getDisplayName(String account) {
        String alias = getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        NimUserInfo user = getUserInfo(account);
        // With no profile, or an empty name, the account id itself is returned; for example an
        // unknown account "u1" shows as "u1".
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /**
     * Fetches the account's profile; the callback, when given, gets the NimUserInfo, or the
     * failure code (404 for an unknown account).
     */
    public void requestUserInfo(final String account, RequestCallback callback) {
        List<RequestCallback> callbacks = pending.get(account);
        // A fetch for this account is already running, so the callback joins its queue and no
        // second fetch starts; a null callback adds nothing.
        if (callbacks != null) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return;
        }
        callbacks = new ArrayList<>();
        // Even a null callback creates the pending entry, so later callers for the same account
        // join this fetch instead of starting another.
        if (callback != null) {
            callbacks.add(callback);
        }
        pending.put(account, callbacks);
        // The IM SDK is asked first; an empty or failed result, whatever its code, falls through
        // to the app server.
        service().fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                // Only the first profile is used, since exactly one account was requested.
                if (users != null && !users.isEmpty()) {
                    deliver(account, users.get(0), ResponseCode.RES_SUCCESS, null);
                } else {
                    fetchFromServer(account);
                }
            }
        });
    }

    private void fetchFromServer(final String account) {
        // The server call takes the viewer's id and the target account; with no signed-in user the
        // account is passed as both.
        String viewer = AppConfig.getUserId() != null ? AppConfig.getUserId() : account;
        // The request runs on the IO scheduler and the result comes back on the main thread, so
        // onServerUser and deliver run there.
        ApiManager.getInstance().createService(UserApi.class).getUser(viewer, account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> onServerUser(account, info),
                        throwable -> deliver(account, null, ResponseCode.RES_EXCEPTION, throwable));
    }

    private void onServerUser(String account, ResponseInfo<UserInfo> info) {
        // Success needs the string code "200" and a non-null object; anything else reaches the
        // callbacks as onFailed(404), not as an exception.
        if (TextUtils.equals(info.getCode(), "200") && info.getObject() != null) {
            UserInfo user = info.getObject();
            // Only the nickname and the avatar URL are kept.
            NimUserInfo nimUser = new NimUserInfo(account, user.getNickName(), user.getIconUrl());
            serverUsers.put(account, nimUser);
            deliver(account, nimUser, ResponseCode.RES_SUCCESS, null);
        } else {
            deliver(account, null, 404, null);
        }
    }

    private void deliver(String account, NimUserInfo user, int code, Throwable exception) {
        // Because the entry is removed before the callbacks run, a callback that requests the same
        // account again starts a new fetch. A missing entry means nothing is waiting, so nothing
        // is called.
        List<RequestCallback> callbacks = pending.remove(account);
        if (callbacks == null) {
            return;
        }
        for (RequestCallback callback : callbacks) {
            // An exception comes first, then a null user means failure with the given code; each
            // queued callback gets exactly one of the three calls.
            if (exception != null) {
                callback.onException(exception);
            } else if (user == null) {
                callback.onFailed(code);
            } else {
                callback.onSuccess(user);
            }
        }
    }
}
