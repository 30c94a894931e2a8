/*
 * Creates a post by the signed-in user, then records one like and one comment on it from a friend
 * through direct backend calls, and checks the message list activity. The first test reads the
 * comment at row 0 and the like at row 1, opens the post's detail from the comment, and clears all
 * messages through the confirmation dialog. It then asks the backend whether any messages remain.
 * The second test builds many messages of two kinds and scrolls to a far row, to check that a row
 * scrolled into view takes the comment layout.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;
import com.velronia.chat.ui.activity.CircleMessageListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The circle message list: likes and comments on my posts, opening one, clearing them. */
@RunWith(RobolectricTestRunner.class)
public class CircleMessageListTest {
    private final CircleTestServer backend = new CircleTestServer();
    private String post;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000051", "我");
        String friend = backend.user("13900000052", "朋友");
        post = backend.publish(backend.me, "我的动态");
        // Direct backend calls made before the activity opens. The test expects the comment at row
        // 0 and the like at row 1.
        backend.server.post("zanFriendCircle1", "messagesId", post, "userId", backend.me, "zanUserId", friend);
        backend.server.post("plFriendCircle", "messagesId", post, "pinglunUserId", friend, "userId", backend.me, "pinglun", "赞同");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void messagesShowOpenTheirPostAndClear() throws Exception {
        CircleMessageListActivity activity = Robolectric.buildActivity(CircleMessageListActivity.class).setup().get();
        RecyclerView list = CircleTestServer.recycler(activity.findViewById(R.id.recycler_view));
        // Waits for row 1 and its like icon, so both rows are bound before either one is read.
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null
                && list.getLayoutManager().findViewByPosition(1).findViewById(R.id.like_icon) != null);
        View comment = list.getLayoutManager().findViewByPosition(0);
        assertEquals("朋友", ((TextView) comment.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("赞同", ((TextView) comment.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.like_icon).getVisibility());

        comment.performClick();
        // getNextStartedActivity returns the intent the click started. The detail screen receives
        // the whole post as a serializable extra, so the test compares its id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post, ((CircleInfo) detail.getSerializableExtra("details_info")).getMessagesId());

        activity.findViewById(R.id.tv_clear_message).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // This only waits for the local list to shrink. The backend query below is the real check
        // that the messages are gone.
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(0) == null
                || list.getAdapter().getItemCount() <= 1);
        // The backend's message list for this user, first page of ten, must be an empty JSON
        // array.
        assertEquals(0, new JSONArray(backend.object("findAllMessages", "userId", backend.me, "currentPage", "0",
                "pageSize", "10")).length());
    }

    @Test
    public void rowsScrolledInShowTheirOwnKindOfMessage() throws Exception {
        String text = backend.publish(backend.me, "文字动态");
        String friend = backend.user("13900000053", "评论者");
        // Ten comments on the text post, then ten likes from ten new users on the photo post. With
        // the one like and one comment from setUp, that makes 22 messages. Newest first, the likes
        // take rows 0-9 and comments 9 down to 0 take rows 10-19, so row 19 is the first comment.
        for (int i = 0; i < 10; i++) {
            backend.server.post("plFriendCircle", "messagesId", text, "pinglunUserId", friend, "userId", backend.me, "pinglun", "评论" + i);
        }
        String photo = backend.publishPhoto(backend.me);
        for (int i = 0; i < 10; i++) {
            // Appending i to the prefix gives ten distinct phone numbers, one for each liker.
            backend.server.post("zanFriendCircle1", "messagesId", photo, "userId", backend.me, "zanUserId", backend.user("1390000006" + i, "赞" + i));
        }
        CircleMessageListActivity activity = Robolectric.buildActivity(CircleMessageListActivity.class).setup().get();
        RecyclerView list = CircleTestServer.recycler(activity.findViewById(R.id.recycler_view));
        CommonDevice.waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        // Scrolls 200 pixels on each check until row 19 is laid out. Scrolled-in rows reuse views
        // that were bound for other rows, so the checks below confirm that row 19 shows the
        // comment layout and nothing left over from a like row.
        CommonDevice.waitFor(() -> {
            list.scrollBy(0, 200);
            return list.getLayoutManager().findViewByPosition(19) != null;
        });
        View comment = list.getLayoutManager().findViewByPosition(19);
        assertEquals("评论0", ((TextView) comment.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.content).getVisibility());
        assertEquals(View.GONE, comment.findViewById(R.id.like_icon).getVisibility());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.message).getVisibility());
    }
}
