// Stand-in for the NIM SDK: messages and recent contacts kept in memory for each logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    private final Map<String, Map<String, IMMessage>> messages = new HashMap<>();
    /**
     * Recent contacts are keyed by session id alone, so a team and an account with the same id
     * would share one entry; the SDK tells sessions apart by id and type.
     */
    private final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private final Set<String> blockedBy = new HashSet<>();
    private final Map<String, List<IMMessage>> peerInbox = new HashMap<>();
    private IMMessageFilter filter;
    private MsgAttachmentParser parser;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /** Sends to the peer: success, or failure when not logged in (1000) or when the peer has blacklisted us (7101). */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored here, though the SDK reads it as a retry of a failed message;
        // either way the message is saved again under its uuid and replaces any earlier copy.
        ResultFuture<Void> future = new ResultFuture<>();
        message.setStatus(MsgStatusEnum.sending);
        save(message, false);
        NIMClient.post(() -> {
            int code = NIMClient.getStatus() != StatusCode.LOGINED ? ResponseCode.RES_EXCEPTION
                    : blockedBy.contains(message.getSessionId()) ? ResponseCode.RES_IN_BLACK_LIST : ResponseCode.RES_SUCCESS;
            message.setStatus(code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail);
            updateIMMessageStatus(message);
            if (code == ResponseCode.RES_SUCCESS) {
                // the peer's copy travels as the attachment's JSON and is rebuilt by the parser
                MsgAttachment attachment = message.getAttachment();
                IMMessage copy = new IMMessage(NIMClient.getAccount(), message.getSessionType(), message.getMsgType(), message.getContent(),
                        attachment != null ? parse(attachment.toJson(true)) : null, message.getFromAccount(), false);
                peerInbox(message.getSessionId()).add(copy);
            }
            future.complete(code, null);
        });
        return future;
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        save(message, notify);
        return ResultFuture.of(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.setTime(time);
        return saveMessageToLocal(message, notify);
    }

    public void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = messages().get(message.getUuid());
        if (stored != null) {
            stored.setStatus(message.getStatus());
        }
        RecentContact recent = recents().get(message.getSessionId());
        if (recent != null && message.getUuid().equals(recent.getRecentMessageId())) {
            recent.setMsgStatus(message.getStatus());
            NIMClient.getService(MsgServiceObserve.class).recentContact.fire(Collections.singletonList(recent));
        }
        NIMClient.getService(MsgServiceObserve.class).msgStatus.fire(message);
    }

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after (QUERY_NEW) it. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages().values()) {
            if (message.getSessionId().equals(anchor.getSessionId()) && !message.isTheSame(anchor)
                    && (old ? message.getTime() <= anchor.getTime() : message.getTime() >= anchor.getTime())) {
                list.add(message);
            }
        }
        Collections.sort(list, Comparator.comparingLong(IMMessage::getTime));
        int count = Math.min(limit, list.size());
        list = new ArrayList<>(old ? list.subList(list.size() - count, list.size()) : list.subList(0, count));
        if (!asc) {
            Collections.reverse(list);
        }
        return ResultFuture.of(ResponseCode.RES_SUCCESS, list);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> list = new ArrayList<>();
        for (String uuid : uuids) {
            if (messages().containsKey(uuid)) {
                list.add(messages().get(uuid));
            }
        }
        return list;
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ResultFuture.of(ResponseCode.RES_SUCCESS, queryRecentContactsBlock());
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recents().values());
    }

    /** Keeps the tag of the given contact. */
    public void updateRecent(RecentContact recent) {
        RecentContact stored = recents().get(recent.getContactId());
        if (stored != null) {
            stored.setTag(recent.getTag());
        }
    }

    public void deleteRecentContact(RecentContact recent) {
        recents().remove(recent.getContactId());
    }

    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        RecentContact removed = recents().remove(account);
        if (removed != null) {
            NIMClient.getService(MsgServiceObserve.class).recentContactDeleted.fire(removed);
        }
    }

    /** Deletes the messages of a conversation; its recent contact stays. */
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        // sessionType is ignored, as it is in clearUnreadCount and deleteRecentContact2: messages
        // are matched by session id alone, where the SDK matches id and type.
        messages().values().removeIf(message -> message.getSessionId().equals(account));
    }

    public int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact recent : recents().values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact recent = recents().get(account);
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.update(null, 0);
            NIMClient.getService(MsgServiceObserve.class).recentContact.fire(Collections.singletonList(recent));
        }
    }

    /** The open chat (no unread counted, no notification), MSG_CHATTING_ACCOUNT_ALL (no notification) or NONE. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    // ---- stand-in internals (used by Peer and AVChatManager) ----

    /** Takes a message from another account (or a call record): filtered, stored, observers told, status bar notified. */
    public boolean receive(IMMessage message) {
        if (filter != null && filter.shouldIgnore(message)) {
            return false;
        }
        save(message, true);
        String chatting = chattingAccount;
        if (message.getDirect() == MsgDirectionEnum.In
                && (chatting == null || (!MSG_CHATTING_ACCOUNT_ALL.equals(chatting) && !chatting.equals(message.getSessionId())))) {
            NIMClient.showNotification(message);
        }
        return true;
    }

    public void revoke(IMMessage message) {
        messages().remove(message.getUuid());
        NIMClient.getService(MsgServiceObserve.class).revokeMessage.fire(message);
    }

    public MsgAttachment parse(String json) {
        return parser != null && json != null ? parser.parse(json) : null;
    }

    public void setBlockedBy(String account, boolean blocked) {
        if (blocked) {
            blockedBy.add(account);
        } else {
            blockedBy.remove(account);
        }
    }

    public List<IMMessage> peerInbox(String account) {
        return peerInbox.computeIfAbsent(account, key -> new ArrayList<>());
    }

    private void save(IMMessage message, boolean notify) {
        messages().put(message.getUuid(), message);
        RecentContact recent = recents().get(message.getSessionId());
        if (recent == null) {
            recent = new RecentContact(message.getSessionId(), message.getSessionType());
            recents().put(message.getSessionId(), recent);
        }
        boolean unread = message.getDirect() == MsgDirectionEnum.In && !message.getSessionId().equals(chattingAccount)
                && (message.getConfig() == null || message.getConfig().enableUnreadCount);
        boolean latest = recent.getRecentMessageId() == null || message.getTime() >= recent.getTime()
                || message.getUuid().equals(recent.getRecentMessageId());
        recent.update(latest ? message : null, recent.getUnreadCount() + (unread ? 1 : 0));
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        if (notify) {
            observe.receiveMessage.fire(Collections.singletonList(message));
        }
        observe.recentContact.fire(Collections.singletonList(recent));
    }

    private Map<String, IMMessage> messages() {
        return messages.computeIfAbsent(NIMClient.getAccount(), key -> new LinkedHashMap<>());
    }

    private Map<String, RecentContact> recents() {
        return recents.computeIfAbsent(NIMClient.getAccount(), key -> new LinkedHashMap<>());
    }
}
