package com.velronia.chat.netease.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;
import com.velronia.chat.R;

import unnamed.AvChatNotifier;
import unnamed.AvChatState;
import unnamed.AvChatViewController;
import unnamed.CallActionListener;
import unnamed.CallInfo;
import unnamed.CallState;

/**
 * The call screen: rings an incoming call (start) or calls a user (launch), then shows the call
 * with its controls and timer until one side hangs up. A paid call ends when its minutes are used up.
 * There is no video renderer here: a video call is shown by the same screen.
 */
public class AVChatActivity extends AppCompatActivity implements CallActionListener, CallInfo, AVChatStateObserver {
    private static final String KEY_CALL_DATA = "KEY_CALL_DATA";
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_SOURCE = "KEY_SOURCE";
    private static final String KEY_MINUTES = "KEY_MINUTES";
    public static final int FROM_INCOMING = 0;
    public static final int FROM_OUTGOING = 1;

    private AvChatViewController controller;
    private AvChatNotifier notifier;
    private String account;
    private int minutes = -1;
    private long startTime;

    /**
     * An incoming call; the context may be the application's.
     */
    public static void start(Context context, AVChatData data, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_CALL_DATA, data);
        intent.putExtra(KEY_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Calls account.
     *
     * @param callType AVChatType value
     * @param minutes  minutes the caller's balance allows, -1 for no limit
     */
    public static void launch(Context context, String account, int callType, int source, int minutes) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_MINUTES, minutes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        AVChatData data = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_DATA);
        boolean incoming = getIntent().getIntExtra(KEY_SOURCE, FROM_OUTGOING) == FROM_INCOMING;
        account = incoming ? data.getAccount() : getIntent().getStringExtra(KEY_ACCOUNT);
        minutes = getIntent().getIntExtra(KEY_MINUTES, -1);
        controller = new AvChatViewController(findViewById(R.id.avchat_audio_layout), this, this);
        notifier = new AvChatNotifier(this);
        notifier.setPeer(account);
        registerObservers(true);
        if (incoming) {
            controller.setCallState(CallState.INCOMING_AUDIO_CALLING);
            if (data.getChatType() == AVChatType.VIDEO) {
                controller.setCallState(CallState.INCOMING_AUDIO_TO_VIDEO);
            }
        } else {
            controller.setCallState(CallState.OUTGOING_AUDIO_CALLING);
            AVChatType type = AVChatType.typeOfValue(getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue()));
            AVChatManager.getInstance().call(account, type, new AVChatOptionalConfig(), new AVChatNotifyOption(), new Callback<AVChatData>());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifier.showOngoing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        notifier.showOngoing(!isFinishing());
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        notifier.showOngoing(false);
        notifier.cancelIncoming(false);
        AvChatState.getInstance().setActive(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The call is ended with the hang-up or reject button only.
    }

    private void registerObservers(boolean register) {
        AVChatManager manager = AVChatManager.getInstance();
        manager.observeCalleeAckNotification(calleeAckObserver, register);
        manager.observeHangUpNotification(hangUpObserver, register);
        manager.observeTimeoutNotification(timeoutObserver, register);
        manager.observeAVChatState(this, register);
    }

    private final Observer<AVChatCalleeAckEvent> calleeAckObserver = event -> {
        if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
            controller.setCallState(CallState.AUDIO_CONNECTING);
        } else {
            Toast.makeText(this, R.string.avchat_peer_refused, Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    private final Observer<AVChatCommonEvent> hangUpObserver = event -> {
        Toast.makeText(this, R.string.avchat_peer_hang_up, Toast.LENGTH_SHORT).show();
        finish();
    };

    private final Observer<AVChatTimeOutEvent> timeoutObserver = event -> {
        Toast.makeText(this, R.string.avchat_timeout, Toast.LENGTH_SHORT).show();
        finish();
    };

    @Override
    public void onCallEstablished() {
        startTime = SystemClock.elapsedRealtime();
        controller.setCallState(CallState.AUDIO);
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public void onHeaderClicked() {
        // The header is hidden in every state.
    }

    @Override
    public void onMuteToggled() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalAudio(!manager.isLocalAudioMuted());
    }

    @Override
    public void onCameraToggled() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalVideo(!manager.isLocalVideoMuted());
    }

    @Override
    public void onSpeakerToggled() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.setSpeaker(!manager.speakerEnabled());
    }

    @Override
    public void onAccept() {
        controller.setCallState(CallState.AUDIO_CONNECTING);
        AVChatManager.getInstance().accept(new AVChatOptionalConfig(), new Callback<Void>());
    }

    @Override
    public void onReject() {
        hangUp();
    }

    @Override
    public void onHangup() {
        hangUp();
    }

    @Override
    public void onTimeTick(int seconds) {
        if (minutes >= 0 && seconds >= minutes * 60) {
            Toast.makeText(this, R.string.avchat_minutes_used_up, Toast.LENGTH_SHORT).show();
            hangUp();
        }
    }

    private void hangUp() {
        controller.disableControls(0);
        AVChatManager.getInstance().hangUp(null);
        finish();
    }

    /**
     * A failed call or answer ends the screen.
     */
    private class Callback<T> implements AVChatCallback<T> {
        @Override
        public void onSuccess(T t) {
        }

        @Override
        public void onFailed(int code) {
            Toast.makeText(AVChatActivity.this, R.string.avchat_call_failed, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onException(Throwable exception) {
            onFailed(-1);
        }
    }
}
