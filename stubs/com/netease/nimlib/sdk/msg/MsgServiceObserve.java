// Stand-in for the NIM SDK: observers of messages, their status, the recent list and custom notifications.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * A class whose public observer lists other stub code can fire directly; in the SDK,
 * MsgServiceObserve is an interface offering only the observe methods.
 */
public class MsgServiceObserve {
    public final ObserverList<List<IMMessage>> receiveMessage = new ObserverList<>();
    public final ObserverList<IMMessage> msgStatus = new ObserverList<>();
    public final ObserverList<List<RecentContact>> recentContact = new ObserverList<>();
    public final ObserverList<RecentContact> recentContactDeleted = new ObserverList<>();
    public final ObserverList<IMMessage> revokeMessage = new ObserverList<>();
    public final ObserverList<CustomNotification> customNotification = new ObserverList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveMessage.observe(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatus.observe(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContact.observe(observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentContactDeleted.observe(observer, register);
    }

    public void observeRevokeMessage(Observer<IMMessage> observer, boolean register) {
        revokeMessage.observe(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customNotification.observe(observer, register);
    }
}
