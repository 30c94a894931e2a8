// Stand-in for the NIM SDK: the attachment of a (team) notification message.
package com.netease.nimlib.sdk.msg.attachment;

public abstract class NotificationAttachment implements MsgAttachment {
}
