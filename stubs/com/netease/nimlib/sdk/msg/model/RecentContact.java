// Stand-in for the NIM SDK: a conversation in the recent list, with its last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A class built from a contact id and session type, whose message fields all come from the last
 * message passed to update; in the SDK, RecentContact is an interface.
 */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private long tag;
    private int unreadCount;
    private IMMessage last;
    private MsgStatusEnum msgStatus;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Stand-in internal: sets the last message (null keeps it) and the unread count. */
    public void update(IMMessage message, int unread) {
        if (message != null) {
            last = message;
            msgStatus = message.getStatus();
        }
        unreadCount = unread;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getRecentMessageId() {
        return last != null ? last.getUuid() : null;
    }

    public long getTime() {
        return last != null ? last.getTime() : 0;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MsgTypeEnum getMsgType() {
        return last != null ? last.getMsgType() : null;
    }

    public String getContent() {
        return last != null ? last.getContent() : null;
    }

    public MsgAttachment getAttachment() {
        return last != null ? last.getAttachment() : null;
    }

    public String getFromAccount() {
        return last != null ? last.getFromAccount() : null;
    }
}
