/*
 * Robolectric tests of a post's detail screen against a circle test server. open fetches the
 * owner's posts, turns the first one into a CircleInfo and starts the detail activity with it. The
 * tests then drive the comment input, the comment rows and the menu, and read the results back
 * from the server. They cover an empty comment refused and a real one sent, a reply to the
 * commenter, deleting one's own comment and post, reporting the author, and likes counted once.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;
import com.velronia.chat.ui.activity.ReportActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommentsAdapter;

/** A post's detail: comments, replies, deleting a comment and the post, reporting it. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {
    private final CircleTestServer backend = new CircleTestServer();
    private CircleDetailActivity activity;
    private RecyclerView list;
    private String author;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000031", "我");
        author = backend.user("13900000032", "作者");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Each test publishes a single post, so index 0 of the owner's first page must be that post;
     * the assertion catches a mismatch before the activity starts.
     */
    private void open(String owner, String post) throws Exception {
        JSONArray posts = new JSONArray(backend.object("findOneFriendCircle", "otherUserId", owner, "userId", backend.me,
                "currentPage", "0", "pageSize", "10"));
        CircleInfo info = new Gson().fromJson(posts.getJSONObject(0).toString(), CircleInfo.class);
        assertEquals(post, info.getMessagesId());
        Intent intent = new Intent().putExtra("details_info", info);
        activity = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        list = CircleTestServer.recycler(activity.findViewById(R.id.rv_comments_list));
    }

    private JSONArray comments(String post) throws Exception {
        return new JSONArray(backend.object("findPinglunUsers", "messagesId", post, "currentPage", "0", "pageSize", "10"));
    }

    private int count() {
        // Reads the adapter's comment count, which the row and deletion waits compare against.
        return ((CommentsAdapter) list.getAdapter()).getCount();
    }

    /**
     * Comment n is found at list position n + 1, so comment 0 is at position 1; the wait requires
     * both that the adapter holds the comment and that its row is laid out.
     */
    private View row(int comment) {
        CommonDevice.waitFor(() -> count() > comment && list.getLayoutManager().findViewByPosition(comment + 1) != null);
        return list.getLayoutManager().findViewByPosition(comment + 1);
    }

    private void send(String text) {
        ((EditText) activity.findViewById(R.id.et_comment)).setText(text);
        // send only fills the input and clicks send; any wait for the result is left to the
        // caller.
        activity.findViewById(R.id.btn_send_comment).performClick();
    }

    @Test
    public void commentIsSentAndAnEmptyOneRefused() throws Exception {
        String post = backend.publish(author, "一条动态");
        open(author, post);
        // Clicking item_circle_list_share makes the comment input layout visible.
        activity.findViewById(R.id.item_circle_list_share).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_edit_layout).getVisibility());
        // A whitespace-only comment is refused with a toast, and the input stays open.
        send("  ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_edit_layout).getVisibility());

        send("写得好");
        assertEquals("写得好", ((TextView) row(0).findViewById(R.id.content)).getText().toString());
        // The server's first comment on the post has me as commentUserId, so the comment was
        // stored and not only shown.
        assertEquals(backend.me, comments(post).getJSONObject(0).getString("commentUserId"));
    }

    @Test
    public void replyGoesToTheCommenter() throws Exception {
        String post = backend.publish(author, "一条动态");
        // The author comments first through plFriendCircle, so row 0 is the author's comment that
        // the reply targets.
        backend.server.post("plFriendCircle", "messagesId", post, "pinglunUserId", author, "userId", author, "pinglun", "沙发");
        open(author, post);
        row(0).performClick();
        EditText input = activity.findViewById(R.id.et_comment);
        // Tapping another user's comment sets the input hint to a reply to that user's nickname.
        assertEquals("回复作者：", input.getHint().toString());
        send("谢谢");
        // The reply becomes the second comment, stored with type 1, me as replyUserId and the
        // author as anotherUserId.
        CommonDevice.waitFor(() -> count() == 2);
        JSONObject reply = comments(post).getJSONObject(1);
        assertEquals(1, reply.getInt("type"));
        assertEquals(backend.me, reply.getString("replyUserId"));
        assertEquals(author, reply.getString("anotherUserId"));
    }

    @Test
    public void ownCommentIsDeleted() throws Exception {
        String post = backend.publish(author, "一条动态");
        // This comment's pinglunUserId is me, so tapping it opens a menu whose first item deletes
        // it.
        backend.server.post("plFriendCircle", "messagesId", post, "pinglunUserId", backend.me, "userId", author, "pinglun", "删我");
        open(author, post);
        row(0).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The wait holds until the menu's first row has a view holder that can be clicked.
        CommonDevice.waitFor(() -> menu.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        menu.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        CommonDevice.waitFor(() -> count() == 0);
        assertEquals(0, comments(post).length());
    }

    @Test
    public void ownPostIsDeleted() throws Exception {
        String post = backend.publish(backend.me, "我的动态");
        open(backend.me, post);
        // The menu handler is called directly with a fake item rather than through a shown toolbar
        // menu.
        activity.onMenuItemClick(new RoboMenuItem(R.id.menu_circle_delete));
        CommonDevice.waitFor(() -> activity.isFinishing());
        // The owner's post list is empty after the activity finishes, so the deletion reached the
        // server.
        assertEquals(0, new JSONArray(backend.object("findOneFriendCircle", "otherUserId", backend.me,
                "userId", backend.me, "currentPage", "0", "pageSize", "10")).length());
    }

    @Test
    public void reportOpensTheReportScreenForTheAuthor() throws Exception {
        String post = backend.publish(author, "一条动态");
        open(author, post);
        activity.onMenuItemClick(new RoboMenuItem(R.id.menu_circle_report));
        // Report starts ReportActivity with the author's id as reportId; the detail stays open,
        // and the post remains on the server.
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(author, report.getStringExtra("reportId"));
        assertFalse(activity.isFinishing());
        assertTrue(backend.object("findOneFriendCircle", "otherUserId", author, "userId", backend.me,
                "currentPage", "0", "pageSize", "10").contains(post));
    }

    @Test
    public void likeFromTheDetailCountsOnTheServer() throws Exception {
        String post = backend.publish(author, "一条动态");
        open(author, post);
        // The selected state and the count are checked right after the click with no wait, while
        // the server's like list is waited on until it contains me.
        activity.findViewById(R.id.item_circle_list_zan).performClick();
        assertTrue(activity.findViewById(R.id.item_circle_list_zan).isSelected());
        assertEquals("1次赞", ((TextView) activity.findViewById(R.id.item_circle_list_zan_count)).getText().toString());
        CommonDevice.waitFor(() -> backend.object("findZanUsers", "messagesId", post, "currentPage", "0",
                "pageSize", "10").contains(backend.me));
    }

    @Test
    public void likeOnAPostAlreadyLikedCountsNoMore() throws Exception {
        String post = backend.publish(author, "一条动态");
        // zanFriendCircle1 records my like before the screen opens, so the click must leave the
        // count at 1 rather than raise it to 2.
        backend.server.post("zanFriendCircle1", "messagesId", post, "userId", author, "zanUserId", backend.me);
        open(author, post);
        activity.findViewById(R.id.item_circle_list_zan).performClick();
        assertEquals("1次赞", ((TextView) activity.findViewById(R.id.item_circle_list_zan_count)).getText().toString());
    }
}
