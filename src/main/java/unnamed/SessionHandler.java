package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Registered with the chat kit at start-up: fetches the name and avatar of each sender whose
 * message arrives, so lists and chats can show them.
 */
public class SessionHandler {

    private final Observer<List<IMMessage>> receiveObserver = messages -> {
        for (IMMessage message : messages) {
            if (UserInfoCache.getInstance().getUserInfo(message.getFromAccount()) == null) {
                UserInfoCache.getInstance().requestUserInfo(message.getFromAccount(), null);
            }
        }
    };

    void register(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, register);
    }
}
