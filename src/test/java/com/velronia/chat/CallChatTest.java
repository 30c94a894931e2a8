/*
 * Robolectric test that opens a chat with a priced peer and taps the video action in the chat's
 * action panel. It checks that the call screen opens for that peer as a video call and shows the
 * peer's nickname. Before each test the server is started and the own user signed in, and after it
 * the server is stopped. clickAction is also used by the chooser tests to tap a different action.
 */
package com.velronia.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.velronia.chat.ui.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChatLauncher;

import static com.velronia.chat.CallTestSupport.idle;
import static com.velronia.chat.CallTestSupport.nextStarted;
import static com.velronia.chat.CallTestSupport.text;
import static org.junit.Assert.assertEquals;

/** The chat's "+" panel starts a video call with the chat's peer, with no price check. */
@RunWith(RobolectricTestRunner.class)
public class CallChatTest {
    private final CallTestSupport support = new CallTestSupport();

    @Before
    public void setUp() {
        support.start();
        support.signIn("13800000021", "我");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Scans only the panel's direct children for a TextView whose text equals the title and clicks
     * the first match; nested views are not searched, and no match fails the test.
     */
    static void clickAction(ChatActivity chat, String title) {
        ViewGroup panel = (ViewGroup) chat.findViewById(R.id.chat_actions);
        for (int i = 0; i < panel.getChildCount(); i++) {
            View item = panel.getChildAt(i);
            if (item instanceof TextView && title.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    @Test
    public void videoCallFromTheChatActions() {
        String peer = support.peer("13800000022", "小刚", "10", "20");
        ChatLauncher.startChat(RuntimeEnvironment.getApplication(), peer);
        // Robolectric records the start instead of performing it, so the chat is built from the
        // intent that startChat recorded, which carries the peer.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get();
        idle();
        clickAction(chat, "视频聊天");
        AVChatActivity call = CallTestSupport.open(AVChatActivity.class, nextStarted());
        idle();
        // The SDK's current call is read directly, so the assertions check the call that was
        // actually placed, not just the screen.
        AVChatData data = AVChatManager.getInstance().getCurrentCall();
        assertEquals(peer, data.getAccount());
        assertEquals(AVChatType.VIDEO, data.getChatType());
        assertEquals("小刚", text(call.findViewById(R.id.avchat_audio_layout), R.id.accountTextView));
    }
}
