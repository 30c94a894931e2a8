// Stand-in for the NIM SDK: one call at a time between the logged-in account and a peer, kept in memory (no media).
package com.netease.nimlib.sdk.avchat;

import android.os.SystemClock;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    /** A call rings this long before it times out. */
    public static final long RING_TIMEOUT_MILLIS = 45000;

    private final ObserverList<AVChatData> incomingCall = new ObserverList<>();
    private final ObserverList<AVChatCalleeAckEvent> calleeAck = new ObserverList<>();
    private final ObserverList<AVChatCommonEvent> hangUp = new ObserverList<>();
    private final ObserverList<AVChatTimeOutEvent> timeout = new ObserverList<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private AVChatData call;
    private boolean outgoing;
    /** elapsedRealtime when the call was established, 0 while it rings. */
    private long establishedAt;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean speaker;

    public static AVChatManager getInstance() {
        return NIMClient.getService(AVChatManager.class);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        incomingCall.observe(observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        calleeAck.observe(observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        hangUp.observe(observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        timeout.observe(observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        stateObservers.remove(observer);
        if (register) {
            stateObservers.add(observer);
        }
    }

    /** Rings the account; fails when not logged in or when a call is already on. */
    public void call(String account, AVChatType callType, AVChatOptionalConfig config, AVChatNotifyOption notifyOption,
                     AVChatCallback<AVChatData> callback) {
        if (call != null || NIMClient.getStatus() != StatusCode.LOGINED) {
            done(callback, ResponseCode.RES_EXCEPTION, null);
            return;
        }
        AVChatData data = ring(new AVChatData(account, callType), true);
        done(callback, ResponseCode.RES_SUCCESS, data);
    }

    /** Answers the ringing incoming call. */
    public void accept(AVChatOptionalConfig config, AVChatCallback<Void> callback) {
        boolean ringing = call != null && !outgoing && establishedAt == 0;
        if (ringing) {
            establish();
        }
        done(callback, ringing ? ResponseCode.RES_SUCCESS : ResponseCode.RES_EXCEPTION, null);
    }

    /** Ends the call: talked (Success), cancelled while ringing out, or an incoming call rejected. */
    public void hangUp(AVChatCallback<Void> callback) {
        if (call != null) {
            end(establishedAt != 0 ? AVChatRecordState.Success : outgoing ? AVChatRecordState.Canceled : AVChatRecordState.Rejected);
        }
        done(callback, ResponseCode.RES_SUCCESS, null);
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return audioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return videoMuted;
    }

    /**
     * This stub only remembers the flag and changes no audio route, unlike the SDK, which switches
     * playback to the speaker.
     */
    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    // ---- stand-in internals (used by Peer) ----

    public AVChatData getCurrentCall() {
        return call;
    }

    /** Starts a call ringing (an incoming one is handed to the incoming-call observers); it times out unanswered. */
    public AVChatData ring(AVChatData data, boolean out) {
        call = data;
        outgoing = out;
        establishedAt = 0;
        if (!out) {
            incomingCall.fire(data);
        }
        NIMClient.postDelayed(() -> {
            if (call == data && establishedAt == 0) {
                timeout.fire(out ? AVChatTimeOutEvent.OUTGOING_TIMEOUT : AVChatTimeOutEvent.INCOMING_TIMEOUT);
                end(AVChatRecordState.Missed);
            }
        }, RING_TIMEOUT_MILLIS);
        return data;
    }

    /** The peer answers our ringing call: agreed (connected) or rejected. */
    public boolean peerAnswer(boolean agree) {
        if (call == null || !outgoing || establishedAt != 0) {
            return false;
        }
        calleeAck.fire(new AVChatCalleeAckEvent(agree ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT, call));
        if (agree) {
            establish();
        } else {
            end(AVChatRecordState.Rejected);
        }
        return true;
    }

    /** The peer hangs up: after talking, while we ring it (a reject), or while it rings us (missed). */
    public boolean peerHangUp() {
        if (call == null) {
            return false;
        }
        hangUp.fire(new AVChatCommonEvent(AVChatEventType.PEER_HANG_UP, call));
        end(establishedAt != 0 ? AVChatRecordState.Success : outgoing ? AVChatRecordState.Rejected : AVChatRecordState.Missed);
        return true;
    }

    private void establish() {
        establishedAt = SystemClock.elapsedRealtime();
        for (AVChatStateObserver observer : stateObservers) {
            NIMClient.post(observer::onCallEstablished);
        }
    }

    /** Ends the call and keeps its record as an avchat message from the caller. */
    private void end(AVChatRecordState state) {
        int seconds = establishedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - establishedAt) / 1000);
        String caller = outgoing ? NIMClient.getAccount() : call.getAccount();
        IMMessage record = new IMMessage(call.getAccount(), SessionTypeEnum.P2P, MsgTypeEnum.avchat, "",
                new AVChatAttachment(state, call.getChatType(), seconds), caller, outgoing);
        record.setStatus(MsgStatusEnum.success);
        call = null;
        establishedAt = 0;
        NIMClient.getService(MsgService.class).receive(record);
    }

    private static <T> void done(AVChatCallback<T> callback, int code, T result) {
        if (callback != null) {
            NIMClient.post(() -> {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }
}
