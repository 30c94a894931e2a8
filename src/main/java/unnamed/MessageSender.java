package unnamed;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names and avatars of IM accounts: the ones this client knows, and fetches of the others. Several
 * callers asking for the same account share one fetch.
 */
public class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();

    private final Map<String, List<RequestCallback>> pending = new HashMap<>();

    public static MessageSender getInstance() {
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
        return service().getUserInfo(account);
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
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /**
     * Fetches the account's profile; the callback, when given, gets the NimUserInfo, or the
     * failure code (404 for an unknown account).
     */
    public void requestUserInfo(final String account, RequestCallback callback) {
        List<RequestCallback> callbacks = pending.get(account);
        if (callbacks != null) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return;
        }
        callbacks = new ArrayList<>();
        if (callback != null) {
            callbacks.add(callback);
        }
        pending.put(account, callbacks);
        service().fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                for (RequestCallback pendingCallback : pending.remove(account)) {
                    if (exception != null) {
                        pendingCallback.onException(exception);
                    } else if (code != ResponseCode.RES_SUCCESS) {
                        pendingCallback.onFailed(code);
                    } else if (users == null || users.isEmpty()) {
                        pendingCallback.onFailed(404);
                    } else {
                        pendingCallback.onSuccess(users.get(0));
                    }
                }
            }
        });
    }
}
