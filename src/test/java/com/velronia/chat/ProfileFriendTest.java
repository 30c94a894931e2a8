/*
 * Exercises FriendActivity, one user's page, against the local server. Setup signs in one user,
 * creates a target and sets the target's message price through user/modifyLetter. open() starts
 * the page with the target's id in the "tagetId" extra and waits until the follow button reads 关注.
 * One test follows and unfollows, checking the button at once and the server's focus list by
 * polling. The other drives the more menu through pick() to put the target on the black list, take
 * it off again and open ReportActivity.
 */
package com.velronia.chat;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.FriendActivity;
import com.velronia.chat.ui.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.velronia.chat.ProfileTestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5 a user's page with follow and unfollow; J7 the black list from its menu, and the report entry. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFriendTest {
    private final ProfileTestServer backend = new ProfileTestServer();
    private String target;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000061", "我");
        target = backend.otherUser("13800000062", "小红");
        // The target's own token from login() goes in as accessToken, so the price 2.5 is set on
        // the target's account and read back below as 私信 2.5 元/条.
        backend.postAs(target, backend.server.login(target), "user/modifyLetter", "letterNum", "2.5");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private FriendActivity open() {
        FriendActivity page = Robolectric.buildActivity(FriendActivity.class,
                new Intent().putExtra("tagetId", target)).setup().get();
        CommonDevice.waitFor(() -> text(page.getWindow().getDecorView(), R.id.btn_follow).equals("关注"));
        return page;
    }

    private boolean iFollowTarget() {
        // Fetches my focus list from the server and checks the raw answer text for the target's
        // id, so the result reflects the server and not the page.
        return backend.server.get("user/focuslist/" + backend.myId + "/" + backend.myToken + "/" + backend.myId + "/0/10")
                .contains(target);
    }

    @Test
    public void pageShowsTheUserAndFollowsThenUnfollowsOnConfirm() {
        FriendActivity page = open();
        View root = page.getWindow().getDecorView();
        assertEquals("小红", text(root, R.id.tv_nickname));
        assertEquals("私信 2.5 元/条", text(root, R.id.tv_chat_price));

        ProfileTestServer.click(root.findViewById(R.id.btn_follow));
        // The button flips to 已关注 straight after the click, while the server side is only polled
        // afterwards because the request may not have landed yet.
        assertEquals("已关注", text(root, R.id.btn_follow));
        CommonDevice.waitFor(this::iFollowTarget);

        ProfileTestServer.click(root.findViewById(R.id.btn_follow));
        // Unfollowing asks first: the latest dialog is the MaterialDialog confirm, and the
        // unfollow goes on through its positive button.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        ProfileTestServer.click(confirm.getActionButton(DialogAction.POSITIVE));
        assertEquals("关注", text(root, R.id.btn_follow));
        CommonDevice.waitFor(() -> !iFollowTarget());
    }

    @Test
    public void moreMenuJoinsAndLeavesTheBlackListAndOpensReport() {
        FriendActivity page = open();
        View more = page.findViewById(R.id.iv_more);

        ProfileTestServer.click(more);
        pick("加入黑名单");
        // Waits for the 已加入黑名单 text to appear in the window before asking the server, so the
        // assertion that follows needs no polling.
        CommonDevice.waitFor(() -> ProfileTestServer.shows(page, "已加入黑名单"));
        assertTrue(inMyBlackList(true));

        ProfileTestServer.click(more);
        pick("移出黑名单");
        // Leaving the black list has no awaited message, so the server state itself is polled.
        CommonDevice.waitFor(() -> inMyBlackList(false));

        ProfileTestServer.click(more);
        pick("举报");
        // The report item must start ReportActivity with the target's id under reportId, the same
        // extra ProfileReportTest opens ReportActivity with.
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(target, report.getStringExtra("reportId"));
    }

    private boolean inMyBlackList(boolean expected) {
        return backend.postAs(backend.myId, backend.myToken, "user/getblack", "scanUserId", target)
                .contains("\"object\":" + expected);
    }

    /** Taps the item with this title in the action sheet that is showing. */
    private static void pick(String title) {
        // Idles the main looper first so the sheet opened by the preceding click is showing when
        // the latest dialog is taken.
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The items are the first AdapterView found in a depth-first walk of the sheet's window.
        AdapterView<?> items = findItems(sheet.getWindow().getDecorView());
        for (int i = 0; i < items.getCount(); i++) {
            // Each item is a MenuItem whose title is compared as a string; performItemClick gets a
            // null view and uses the position as the id too.
            if (title.equals(String.valueOf(((android.view.MenuItem) items.getItemAtPosition(i)).getTitle()))) {
                items.performItemClick(null, i, i);
                // Idles again so the item's handler, and anything it posts, has run before the
                // caller goes on.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // When no title matches, the test fails and names the title that was asked for.
        throw new AssertionError("no item " + title);
    }

    private static AdapterView<?> findItems(View view) {
        // Depth-first, and the first match wins; returns null when the tree holds no AdapterView.
        if (view instanceof AdapterView) return (AdapterView<?>) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = findItems(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
