/*
 * Robolectric test that opens a user's page after a recharge of 5 and taps its video button. The
 * peer charges 10 per minute for video, and 5 / 10 rounds down to 0 minutes. So the page must show
 * the recharge dialog with its positive button disabled, start no activity and place no call.
 */
package com.velronia.chat;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.velronia.chat.ui.activity.FriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.velronia.chat.CommonDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A call from a user's page is refused, with its dialog, when my balance buys less than a minute of it. */
@RunWith(RobolectricTestRunner.class)
public class CallProfileTest {
    private final CallTestSupport support = new CallTestSupport();

    @Before
    public void setUp() {
        support.start();
        support.signIn("13800000041", "我");
        support.server.recharge(support.me, 5);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void tooLittleBalanceIsRefused() {
        String peer = support.peer("13800000042", "小美", "2", "10");
        FriendActivity page = Robolectric.buildActivity(FriendActivity.class, new Intent().putExtra("tagetId", peer)).setup().get();
        // Waiting for the nickname makes sure the page has loaded the peer from the server before
        // the video button is tapped.
        waitFor(() -> CallTestSupport.text(page.getWindow().getDecorView(), R.id.tv_nickname).equals("小美"));

        page.findViewById(R.id.lyt_video).performClick();
        // The wait holds for a MaterialDialog whose text mentions the balance, so an earlier
        // dialog is not taken for the cost dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains("余额"));
        MaterialDialog cost = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("余额不足一分钟，请先充值", cost.getContentView().getText().toString());
        assertFalse(cost.getActionButton(DialogAction.POSITIVE).isEnabled());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(AVChatManager.getInstance().getCurrentCall());
    }
}
