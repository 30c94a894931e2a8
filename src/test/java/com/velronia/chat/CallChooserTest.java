/*
 * Robolectric tests of the chat's audio/video chooser. choose opens a chat, taps the chooser
 * action, waits for its list dialog, clicks one row and returns whatever dialog is latest
 * afterwards. The tests cover three cases: the balance dialog's minute count followed by an audio
 * call, the recharge-only dialog when nothing was recharged, and a failure toast when the server
 * is gone before the tap.
 */
package com.velronia.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.velronia.chat.ui.activity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatLauncher;

import static com.velronia.chat.CallTestSupport.idle;
import static com.velronia.chat.CallTestSupport.nextStarted;
import static com.velronia.chat.CommonDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The chat's call chooser offers video and voice with their prices and starts a paid call with the minutes the balance allows. */
@RunWith(RobolectricTestRunner.class)
public class CallChooserTest {
    private final CallTestSupport support = new CallTestSupport();
    private ChatActivity chat;

    @Before
    public void setUp() {
        support.start();
        support.signIn("13800000031", "我");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * item is the adapter position of the chooser row to click; the voice test passes 1 and gets
     * an audio call.
     */
    private MaterialDialog choose(String peer, int item) {
        ChatLauncher.startChat(RuntimeEnvironment.getApplication(), peer);
        chat = Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get();
        idle();
        CallChatTest.clickAction(chat, "音视频通话");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView() != null);
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = chooser.getRecyclerView();
        // Measuring and laying the list out at 600 by 600 creates its row view holders; without a
        // layout, findViewHolderForAdapterPosition would find no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        list.findViewHolderForAdapterPosition(item).itemView.performClick();
        idle();
        // Returns the latest dialog after the click, which is the balance dialog opened by the row
        // rather than the chooser itself.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void paidVoiceCallWithTheMinutesTheBalanceAllows() {
        support.server.recharge(support.me, 25);
        String peer = support.peer("13800000032", "小丽", "10", "20");
        MaterialDialog balance = choose(peer, 1);
        // With 25 recharged and a voice price of 10 per minute, 25 / 10 = 2.5 rounds down to the 2
        // minutes shown.
        assertEquals("你的余额可通话2分钟", balance.getContentView().getText().toString());
        balance.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = nextStarted();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        CallTestSupport.open(AVChatActivity.class, call);
        idle();
        assertEquals(AVChatType.AUDIO, AVChatManager.getInstance().getCurrentCall().getChatType());
    }

    @Test
    public void tooLittleBalanceOffersOnlyTheRecharge() {
        String peer = support.peer("13800000033", "小亮", "10", "20");
        // Replaces the 1.3.0 version that peer() posted with 1.10.0 before the chooser is opened.
        support.server.post("user/userVersion", "userId", peer, "userVersion", "1.10.0");
        MaterialDialog balance = choose(peer, 0);
        // No recharge was made, so the balance buys under a minute at either price, the positive
        // button stays disabled and no call exists.
        assertEquals("余额不足一分钟，请先充值", balance.getContentView().getText().toString());
        assertFalse(balance.getActionButton(DialogAction.POSITIVE).isEnabled());
        assertNull(AVChatManager.getInstance().getCurrentCall());
    }

    @Test
    public void noServerEndsTheWaitWithATip() {
        String peer = support.peer("13800000034", "小芳", "10", "20");
        ChatLauncher.startChat(RuntimeEnvironment.getApplication(), peer);
        chat = Robolectric.buildActivity(ChatActivity.class, nextStarted()).setup().get();
        idle();
        // Stopping the server after the chat opened makes the chooser's request fail; the wait
        // ends once the showing dialog has closed, and a call-failed toast is expected.
        support.stop();
        CallChatTest.clickAction(chat, "音视频通话");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("呼叫失败", ShadowToast.getTextOfLatestToast());
    }
}
