/*
 * Creates a signed-in user and an author with one eight-line post. openRow hosts the circle
 * fragment, turns to the recommended page, and returns its first row once the like icon is bound.
 * The tests like the post and read the like list, and check that a like already recorded is not
 * counted again. They also follow and unfollow with a confirmation, open the author's circle from
 * the avatar, and fold and expand the long text. iFollowAuthor asks the backend directly, so the
 * follow checks do not depend on the row's own state.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.PersonalCircleActivity;
import com.velronia.chat.ui.activity.ZanListActivity;
import com.velronia.chat.ui.fragment.CircleFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A post row of the recommended feed: like and the like list, follow, open a circle, expand the text. */
@RunWith(RobolectricTestRunner.class)
public class CircleRowTest {
    private final CircleTestServer backend = new CircleTestServer();
    private AppCompatActivity activity;
    private String author;
    private String post;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000021", "我");
        author = backend.user("13900000022", "作者");
        // Eight lines of text, enough for the row to fold it.
        post = backend.publish(author, "第一行\n2\n3\n4\n5\n6\n7\n8");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The first row of the recommended tab. */
    private View openRow() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment fragment = CircleFragment.newInstance("圈子");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CommonDevice.waitFor(() -> fragment.getChildFragmentManager().getFragments().size() == 2);
        ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = CircleTestServer.recycler(
                fragment.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rcv_circle));
        // Waits for row 0 and its like icon together, so the returned row has its controls bound.
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.zan_icon) != null);
        return list.getLayoutManager().findViewByPosition(0);
    }

    /**
     * Reads the attention flag of the author's record as the signed-in user sees it. A JSON error
     * is rethrown as an AssertionError so the method fits waitFor's boolean lambda.
     */
    private boolean iFollowAuthor() {
        try {
            return new JSONObject(backend.object("user/getUser", "userId", backend.me, "accessToken", backend.token,
                    "scanUserId", author)).getBoolean("attention");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void likeCountsOnceOnTheServerAndTheLikeListShowsMe() throws Exception {
        View row = openRow();
        row.findViewById(R.id.zan_icon).performClick();
        // Polls the server's like list until it contains my id, so the click's request has landed
        // before the row's state is read.
        CommonDevice.waitFor(() -> backend.object("findZanUsers", "messagesId", post, "currentPage", "0",
                "pageSize", "10").contains(backend.me));
        assertTrue(row.findViewById(R.id.zan_icon).isSelected());
        assertEquals("1次赞", ((TextView) row.findViewById(R.id.zanCount_text)).getText().toString());

        row.findViewById(R.id.zanCount_text).performClick();
        // Clicking the count starts the like list with the post id. The same intent then builds
        // ZanListActivity, whose first row must be me.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(post, open.getStringExtra("zanMessageId"));
        ZanListActivity likes = Robolectric.buildActivity(ZanListActivity.class, open).setup().get();
        RecyclerView list = CircleTestServer.recycler(likes.findViewById(R.id.recycler_view));
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.msg_nickname) != null);
        assertEquals("我", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.msg_nickname))
                .getText().toString());
    }

    @Test
    public void likeOnAPostAlreadyLikedCountsNoMore() {
        // The like is recorded before the row loads, so the row opens already selected. Another
        // tap must leave the count at 1.
        backend.server.post("zanFriendCircle1", "messagesId", post, "userId", author, "zanUserId", backend.me);
        View row = openRow();
        assertTrue(row.findViewById(R.id.zan_icon).isSelected());
        row.findViewById(R.id.zan_icon).performClick();
        assertEquals("1次赞", ((TextView) row.findViewById(R.id.zanCount_text)).getText().toString());
    }

    @Test
    public void followAndUnfollowAfterConfirming() {
        View row = openRow();
        TextView follow = row.findViewById(R.id.circle_friendship);
        follow.performClick();
        CommonDevice.waitFor(this::iFollowAuthor);
        assertEquals("已关注", follow.getText().toString());

        // Unfollowing asks first. The backend still reports the follow until the positive button
        // is pressed.
        follow.performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        CommonDevice.waitFor(() -> true);
        assertTrue(iFollowAuthor());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        CommonDevice.waitFor(() -> !iFollowAuthor());
        assertEquals("关注", follow.getText().toString());
        assertFalse(follow.isSelected());
    }

    @Test
    public void avatarOpensTheAuthorsCircle() {
        openRow().findViewById(R.id.circle_avatar).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCircleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(author, open.getStringExtra("user_id"));
    }

    @Test
    public void longTextFoldsAndExpands() {
        // content_text is a container whose second child is the fold toggle. With eight lines the
        // toggle starts visible, with the text folded.
        ViewGroup text = openRow().findViewById(R.id.content_text);
        TextView toggle = (TextView) text.getChildAt(1);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("全文", toggle.getText().toString());
        toggle.performClick();
        // The label changes after the click, so the test waits for it instead of asserting at
        // once.
        CommonDevice.waitFor(() -> "收起".equals(toggle.getText().toString()));
    }
}
