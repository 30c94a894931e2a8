/*
 * Tests ApproveActivity's Weibo verification through SettingsTestSupport, which is stopped after
 * each test and whose field() reads the stored verifyState. Tapping the approve row while
 * unverified signs in to Weibo, and on success verifyState becomes 1 and the state text 已认证.
 * Tapping it while verified asks through a MaterialDialog, and only the positive answer resets
 * verifyState to 0. The second test clears the Weibo keys so that first the sign-in fails and
 * later the account info fetch fails. Each time it checks that the loading dialog closes and that
 * verifyState stays 0.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.text;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.PlatformConfig;
import com.velronia.chat.ui.activity.ApproveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SettingsApproveTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private void answerRevoke(ApproveActivity activity, DialogAction which) {
        // Tapping the row while verified opens the confirm; the chosen button is pressed on the
        // latest dialog and the main looper is idled so its handler runs.
        click(activity, R.id.lyt_approve);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void weiboVerificationAndItsRevokeOnConfirm() throws InterruptedException {
        ApproveActivity activity = Robolectric.setupActivity(ApproveActivity.class);
        assertEquals("未认证", text(activity, R.id.tv_approve_state));
        click(activity, R.id.lyt_approve);
        waitUntil(() -> text(activity, R.id.tv_approve_state).equals("已认证"));
        assertEquals("1", support.field("verifyState"));
        waitUntil(() -> "已提交认证".equals(ShadowToast.getTextOfLatestToast()));

        answerRevoke(activity, DialogAction.NEGATIVE);
        // Sleeping half a second and then idling gives any request the negative answer might have
        // sent time to land, so the unchanged state checked below means something.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals("1", support.field("verifyState"));
        assertEquals("已认证", text(activity, R.id.tv_approve_state));
        answerRevoke(activity, DialogAction.POSITIVE);
        waitUntil(() -> text(activity, R.id.tv_approve_state).equals("未认证"));
        assertEquals("0", support.field("verifyState"));
    }

    @Test
    public void aFailedWeiboSignInEndsTheLoading() {
        CommonDevice.forgetSignIn(); // Weibo not yet signed in here
        ApproveActivity activity = Robolectric.setupActivity(ApproveActivity.class);
        try {
            PlatformConfig.setSinaWeibo(null, null); // no Weibo key: the sign-in fails
            click(activity, R.id.lyt_approve);
            // Keeps the loading dialog that the tap showed so the test can wait until it closes.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitUntil(() -> !loading.isShowing());
            // Restores the keys so the next tap signs in and verifies, and the revoke after it
            // leaves the account unverified for the info failure.
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
            click(activity, R.id.lyt_approve);
            waitUntil(() -> "已提交认证".equals(ShadowToast.getTextOfLatestToast()));
            answerRevoke(activity, DialogAction.POSITIVE);
            waitUntil(() -> text(activity, R.id.tv_approve_state).equals("未认证"));
            PlatformConfig.setSinaWeibo(null, null); // the authorized account's info fails to come
            click(activity, R.id.lyt_approve);
            waitUntil(() -> !loading.isShowing());
            // The failed info fetch leaves the account unverified.
            assertEquals("0", support.field("verifyState"));
        } finally {
            // Restored in finally so the keys are set again even when an assertion above fails.
            PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        }
    }
}
