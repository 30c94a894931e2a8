package unnamed;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.List;

/**
 * Friends as the chat kit sees them.
 */
public interface ContactProvider {
    List<UserInfoProvider.UserInfo> getFriends();

    int getFriendCount();

    String getAlias(String account);
}
