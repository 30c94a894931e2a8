// Stand-in for the NIM SDK: the other side of a conversation (another account), used by the start command and tests.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Everything here acts on the logged-in account and must be called on the main thread; what the
 * app's observers and callbacks get is posted to the main looper (idle it to deliver).
 */
public class Peer {
    /** Publishes an account's profile, as the app's backend would on NetEase's server (UserService.fetchUserInfo finds it). */
    public static void setUserInfo(String account, String name, String avatar) {
        UserService.publish(new NimUserInfo(account, name, avatar));
    }

    /** A text message from account to the logged-in account; null if the app's message filter dropped it. */
    public static IMMessage sendText(String from, String text) {
        return receive(new IMMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null, from, false));
    }

    /** A custom message whose attachment JSON is rebuilt by the app's registered attachment parser. */
    public static IMMessage sendCustom(String from, String content, String attachJson) {
        MsgService service = NIMClient.getService(MsgService.class);
        return receive(new IMMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.custom, content, service.parse(attachJson), from, false));
    }

    /** A tip (notice) message, e.g. from a system account; an empty content leaves the text to the extension's "content". */
    public static IMMessage sendTip(String from, String content, Map<String, Object> remoteExtension) {
        IMMessage message = new IMMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.tip, content, null, from, false);
        message.setRemoteExtension(remoteExtension);
        return receive(message);
    }

    /** A custom notification (not stored as a message) with this content, usually JSON. */
    public static CustomNotification sendNotification(String from, String content) {
        loggedIn();
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(from);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(from);
        notification.setTime(System.currentTimeMillis());
        notification.setContent(content);
        NIMClient.getService(MsgServiceObserve.class).customNotification.fire(notification);
        return notification;
    }

    /** Takes back a message of the conversation. */
    public static void revoke(IMMessage message) {
        NIMClient.getService(MsgService.class).revoke(message);
    }

    /** With true, account has blacklisted the logged-in account: messages sent to it fail with code 7101. */
    public static void block(String account, boolean blocked) {
        NIMClient.getService(MsgService.class).setBlockedBy(account, blocked);
    }

    /** The messages the logged-in account has sent to account, as account received them. */
    public static List<IMMessage> received(String account) {
        return new ArrayList<>(NIMClient.getService(MsgService.class).peerInbox(account));
    }

    /** Rings the logged-in account (null if a call is already on). */
    public static AVChatData call(String from, AVChatType type) {
        loggedIn();
        AVChatManager manager = AVChatManager.getInstance();
        return manager.getCurrentCall() != null ? null : manager.ring(new AVChatData(from, type), false);
    }

    /** The callee answers the app's ringing outgoing call; false if none rings. */
    public static boolean answer(boolean agree) {
        return AVChatManager.getInstance().peerAnswer(agree);
    }

    /** The peer hangs up the current call (in or out, ringing or talking); false if there is none. */
    public static boolean hangUp() {
        return AVChatManager.getInstance().peerHangUp();
    }

    /** The server changes the client's online status, e.g. NET_BROKEN, LOGINED again, or KICKOUT. */
    public static void setStatus(StatusCode status) {
        NIMClient.setStatus(status, NIMClient.getAccount());
    }

    private static IMMessage receive(IMMessage message) {
        loggedIn();
        return NIMClient.getService(MsgService.class).receive(message) ? message : null;
    }

    private static void loggedIn() {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            throw new IllegalStateException("no account is logged in");
        }
    }
}
