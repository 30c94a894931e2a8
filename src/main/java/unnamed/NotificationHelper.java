package unnamed;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;

/**
 * Summary of a notification message in the conversation list.
 */
public class NotificationHelper {

    public static String getSummary(String sessionId, String fromAccount, NotificationAttachment attachment) {
        return "[通知]";
    }
}
