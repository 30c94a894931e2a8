/*
 * Robolectric test of an outgoing paid audio call launched with a one-minute allowance. After the
 * peer answers, the call is still running at 59 seconds. Past 61 seconds the activity is finishing
 * and the current call is cleared.
 */
package com.velronia.chat;

import android.view.View;

import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import static com.velronia.chat.CallTestSupport.idle;
import static com.velronia.chat.CallTestSupport.nextStarted;
import static com.velronia.chat.CallTestSupport.shown;
import static com.velronia.chat.CallTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A paid outgoing call ends when the minutes that the balance allows are used up. */
@RunWith(RobolectricTestRunner.class)
public class CallLimitTest {
    private final CallTestSupport support = new CallTestSupport();

    @Before
    public void setUp() {
        support.start();
        support.signIn("13800000011", "我");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void paidCallEndsWhenItsMinutesAreUsed() {
        String peer = support.peer("13800000012", "小红", "10", "20");
        // The final 1 is the call's minute allowance, as the 59- and 61-second checks show;
        // FROM_OUTGOING makes the screen place the call, shown by the calling text and the current
        // call's account.
        AVChatActivity.launch(RuntimeEnvironment.getApplication(), peer, AVChatType.AUDIO.getValue(), AVChatActivity.FROM_OUTGOING, 1);
        AVChatActivity activity = CallTestSupport.open(AVChatActivity.class, nextStarted());
        View screen = activity.findViewById(R.id.avchat_audio_layout);
        assertEquals("正在呼叫…", text(screen, R.id.callStateTextView));
        assertEquals(peer, AVChatManager.getInstance().getCurrentCall().getAccount());

        // The peer's answer starts the timer, so the clock is advanced only after it.
        Peer.answer(true);
        idle();
        assertTrue(shown(screen, R.id.timerChronometer));
        // 59 seconds stays under one minute; 2 more make 61, past the allowance, so the activity
        // must then be finishing.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(59));
        idle();
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        idle();
        assertTrue(activity.isFinishing());
        assertNull(AVChatManager.getInstance().getCurrentCall());
    }
}
