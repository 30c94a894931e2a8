/*
 * Robolectric tests of incoming calls. ring has the IM peer call me, checks that the call activity
 * was started, opens it with a visible window and returns its audio layout. One test picks up,
 * advances the clock 65 seconds to see 01:05, mutes and hangs up; one rejects a video call; one
 * saves a voice switch of 1 and expects no call screen. Each test gets a fresh server, a signed-in
 * user and a zero-priced peer.
 */
package com.velronia.chat;

import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.UserManager;

import static com.velronia.chat.CallTestSupport.idle;
import static com.velronia.chat.CallTestSupport.nextStarted;
import static com.velronia.chat.CallTestSupport.shown;
import static com.velronia.chat.CallTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An incoming call rings the call screen; it is accepted, talked and hung up, or refused, or dropped by my switch. */
@RunWith(RobolectricTestRunner.class)
public class CallIncomingTest {
    private final CallTestSupport support = new CallTestSupport();
    private UserInfo me;
    private String peer;

    @Before
    public void setUp() {
        support.start();
        me = support.signIn("13800000001", "我");
        peer = support.peer("13800000002", "小明", "0", "0");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private View ring(AVChatType type) {
        Peer.call(peer, type);
        idle();
        Intent intent = nextStarted();
        assertEquals(AVChatActivity.class.getName(), intent.getComponent().getClassName());
        // open makes the window visible, which the chronometer needs in order to tick; the audio
        // layout is returned for both call types, and the video test reads its state text from it.
        return CallTestSupport.open(AVChatActivity.class, intent).findViewById(R.id.avchat_audio_layout);
    }

    @Test
    public void acceptTalkAndHangUp() {
        View screen = ring(AVChatType.AUDIO);
        assertEquals("小明", text(screen, R.id.accountTextView));
        assertEquals("邀请你语音聊天", text(screen, R.id.callStateTextView));
        assertTrue(shown(screen, R.id.layout_incoming));
        assertFalse(shown(screen, R.id.layout_control));

        // Picking up swaps the incoming controls for the in-call controls and starts the timer.
        screen.findViewById(R.id.iv_pickup).performClick();
        idle();
        assertTrue(shown(screen, R.id.timerChronometer));
        assertTrue(shown(screen, R.id.layout_control));
        assertFalse(shown(screen, R.id.layout_incoming));
        // 65 seconds on the shadow clock show as 01:05 once the main looper has run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        idle();
        assertEquals("01:05", text(screen, R.id.timerChronometer));

        screen.findViewById(R.id.toggle_mic).performClick();
        assertTrue(AVChatManager.getInstance().isLocalAudioMuted());
        screen.findViewById(R.id.tv_hangup).performClick();
        idle();
        // Hanging up clears the SDK's current call and finishes the call activity.
        assertNull(AVChatManager.getInstance().getCurrentCall());
        assertTrue(((AVChatActivity) screen.getContext()).isFinishing());
    }

    @Test
    public void refuseVideoCall() {
        View screen = ring(AVChatType.VIDEO);
        assertEquals("邀请你视频聊天", text(screen, R.id.callStateTextView));
        screen.findViewById(R.id.iv_reject).performClick();
        idle();
        assertNull(AVChatManager.getInstance().getCurrentCall());
        assertTrue(((AVChatActivity) screen.getContext()).isFinishing());
    }

    @Test
    public void voiceSwitchOffDropsVoiceCalls() {
        // The voice switch is saved to the stored user before the call, so the incoming audio call
        // starts no activity and nextStarted returns null.
        me.setVoiceSwitch(1);
        UserManager.saveUserInfo(RuntimeEnvironment.getApplication(), me);
        Peer.call(peer, AVChatType.AUDIO);
        idle();
        assertNull(nextStarted());
    }
}
