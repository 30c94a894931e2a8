/*
 * Deletes a one-to-one conversation from the recent contacts through the NIM message service,
 * shared through one static instance.
 */
package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Drops a chat from the recent conversations.
 */
public class RecentSessionManager {

    private static final RecentSessionManager INSTANCE = new RecentSessionManager();

    public static RecentSessionManager getInstance() {
        return INSTANCE;
    }

    public void removeSession(String account) {
        // The session type is fixed to P2P, so only the one-to-one conversation with this account
        // is removed.
        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
    }
}
