/*
 * Adds a tip message to the conversation where a message was revoked, shared through one static
 * instance. The tip names "你" when the revoked message came from the signed-in account, and the
 * sender's display name from UserInfoCache otherwise. It is stored locally only, marked
 * successful, and kept out of the unread count.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Leaves a tip in the chat where a message was revoked.
 */
public class MessageNotifier {

    private static final MessageNotifier INSTANCE = new MessageNotifier();

    public static MessageNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyMessage(IMMessage revoked) {
        String from = revoked.getFromAccount();
        // TextUtils.equals treats two nulls as equal, so a null sender with no current account
        // also reads as "你".
        String name = TextUtils.equals(from, ChatManager.getCurrentAccount()) ? "你" : UserInfoCache.getInstance().getDisplayName(from);
        IMMessage tip = MessageBuilder.createTipMessage(revoked.getSessionId(), revoked.getSessionType());
        tip.setContent(name + "撤回了一条消息");
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // Without this the tip would raise the conversation's unread badge like a received
        // message.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        // Passing the revoked message's time places the tip at the revoked message's position in
        // the history rather than at the current time.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, revoked.getTime());
    }
}
