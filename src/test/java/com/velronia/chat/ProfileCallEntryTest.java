/*
 * Checks the voice and video entries on another user's profile page against a local backend. setUp
 * credits the local user 10 and has the target set a voice price of 2 with the target's own token,
 * so the voice entry asks for confirmation with a minute estimate while the video entry starts a
 * call directly. A second case voids the local token before the tap and expects the loading dialog
 * to close on the refusal.
 */
package com.velronia.chat;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.velronia.chat.ui.activity.FriendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 the call entry on a user's page: the balance buys minutes at the user's price; a free call starts at once. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCallEntryTest {
    private final ProfileTestServer backend = new ProfileTestServer();
    private String target;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000081", "我");
        // With 10 in balance and a price of 2, the estimate the dialog must show is 10 / 2 = 5
        // minutes.
        backend.server.recharge(backend.myId, 10);
        target = backend.otherUser("13800000082", "主播");
        // Posted as the target, since the price is the target's own setting.
        backend.postAs(target, backend.server.login(target), "user/modifySettingVoice", "voiceNum", "2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pricedCallIsConfirmedWithItsMinutesAndFreeCallStartsAtOnce() {
        FriendActivity page = Robolectric.buildActivity(FriendActivity.class,
                new Intent().putExtra("tagetId", target)).setup().get();
        // Taps wait until the page shows the target's nickname, so they act on a loaded profile.
        CommonDevice.waitFor(() -> ProfileTestServer.text(page.getWindow().getDecorView(), R.id.tv_nickname).equals("主播"));

        ProfileTestServer.click(page.findViewById(R.id.lyt_voice));
        // The first dialog may be a loading one; the wait is for the one whose text mentions
        // minutes.
        CommonDevice.waitFor(() -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView()
                .getText().toString().contains("分钟"));
        MaterialDialog cost = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的余额约可通话5分钟", cost.getContentView().getText().toString());
        // Confirming starts the call screen, with the target's id somewhere in its extras.
        ProfileTestServer.click(cost.getActionButton(DialogAction.POSITIVE));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getExtras().toString().contains(target));

        // No dialog is expected for video; the call screen starts once the page has its answer,
        // with -1 among its extras.
        ProfileTestServer.click(page.findViewById(R.id.lyt_video));
        CommonDevice.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent free = shadowOf(page).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), free.getComponent().getClassName());
        assertTrue(free.getExtras().toString().contains("-1"));
    }

    @Test
    public void callRefusedForAnEndedSessionStopsLoading() {
        FriendActivity page = Robolectric.buildActivity(FriendActivity.class,
                new Intent().putExtra("tagetId", target)).setup().get();
        CommonDevice.waitFor(() -> ProfileTestServer.text(page.getWindow().getDecorView(), R.id.tv_nickname).equals("主播"));
        // the account signs in on another phone, so this one's token is refused
        backend.server.login(backend.myId);

        ProfileTestServer.click(page.findViewById(R.id.lyt_voice));
        // The loading dialog shows at once on the tap, before the server answers.
        MaterialDialog loading = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载中…", loading.getContentView().getText().toString());
        // The refused request must close the loading dialog.
        CommonDevice.waitFor(() -> !loading.isShowing());
    }
}
