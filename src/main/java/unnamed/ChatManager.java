/*
 * All state is static. init stores the application context and the providers, registerAttachment
 * fills an ordered map from attachment class to bubble holder, and startSession records a
 * SessionConfig per account before launching ChatActivity, so that getSessionConfig can return it
 * later. getHolder chooses each message's holder from that map. Until init runs, the context and
 * provider getters return null.
 */
package unnamed;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.velronia.chat.ui.activity.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat kit entry: providers, the chat screen, the bubble holder of each attachment type and the
 * sender click handler.
 */
public class ChatManager {

    private static Context context;
    private static UserInfoProvider userInfoProvider;
    private static ContactProvider contactProvider;
    /**
     * registerHandler adds without checking, so a handler registered twice appears twice and
     * receives register(true) twice.
     */
    private static final List<SessionHandler> handlers = new ArrayList<>();
    private static SessionEventListener sessionEventListener;
    /**
     * LinkedHashMap keeps registration order, which decides the winner when several keys fit one
     * attachment.
     */
    private static final Map<Class<? extends MsgAttachment>, Class<? extends BaseChatHolder>> holders = new LinkedHashMap<>();
    /**
     * Used for tip messages until registerTipAttachment replaces it.
     */
    private static Class<? extends BaseChatHolder> tipHolder = TextChatHolder.class;
    /**
     * Keyed by account alone, so a new session with the same account overwrites the earlier
     * config; a null config is stored as well.
     */
    private static final Map<String, SessionConfig> sessionConfigs = new HashMap<>();

    public static void init(Context ctx, UserInfoProvider infoProvider, ContactProvider provider) {
        context = ctx.getApplicationContext();
        userInfoProvider = infoProvider;
        contactProvider = provider;
    }

    public static void registerHandler(SessionHandler handler) {
        handlers.add(handler);
        handler.register(true);
    }

    public static Context getContext() {
        return context;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static String getCurrentAccount() {
        // Comes from AccountCache, not from anything init stores.
        return AccountCache.getUserId();
    }

    /**
     * Opens the chat with account; anchor, when given, is the message the screen starts from.
     */
    public static void startSession(Context ctx, String account, SessionTypeEnum type, SessionConfig config, IMMessage anchor) {
        // Stored before launch so the config is already there when the screen looks it up.
        sessionConfigs.put(account, config);
        ChatActivity.start(ctx, account, type, anchor);
    }

    public static SessionConfig getSessionConfig(String account) {
        return sessionConfigs.get(account);
    }

    public static void registerAttachment(Class<? extends MsgAttachment> attachment, Class<? extends BaseChatHolder> holder) {
        // Re-registering a class replaces its holder but keeps its original place in the order.
        holders.put(attachment, holder);
    }

    public static void registerTipAttachment(Class<? extends BaseChatHolder> holder) {
        tipHolder = holder;
    }

    public static void setSessionEventListener(SessionEventListener listener) {
        sessionEventListener = listener;
    }

    public static SessionEventListener getSessionEventListener() {
        return sessionEventListener;
    }

    /**
     * The holder for a message: tips get the tip holder, attachments the holder registered for
     * their class or one of its supertypes, everything else the text holder.
     */
    public static Class<? extends BaseChatHolder> getHolder(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return tipHolder;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null) {
            // The first match in registration order wins; if a supertype is registered before a
            // subtype, the subtype's holder is never chosen.
            for (Map.Entry<Class<? extends MsgAttachment>, Class<? extends BaseChatHolder>> entry : holders.entrySet()) {
                if (entry.getKey().isInstance(attachment)) {
                    return entry.getValue();
                }
            }
        }
        // Also reached by attachments whose class has no registered holder.
        return TextChatHolder.class;
    }
}
