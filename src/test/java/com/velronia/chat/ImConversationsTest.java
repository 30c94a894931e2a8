/*
 * Drives the message tab's recent-conversation list against a local chat server and peer accounts
 * driven through Peer, with the list hosted in a bare FragmentActivity. Each test starts from the
 * same state: three users, the local one logged in, and one message from each of the two peers,
 * the later one expected at the top. Rows are read through list(), which lays out the whole window
 * before each lookup so the RecyclerView has bound children. Actions go through real clicks,
 * long-click dialogs and hand-built touch events, and results are checked both on screen and in
 * the IM message service.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velronia.chat.ui.activity.ChatActivity;
import com.velronia.chat.ui.activity.FriendActivity;
import com.velronia.chat.ui.fragment.MsgFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ChatServer;
import unnamed.UserPrefs;

/** The message tab's recent conversations. */
@RunWith(RobolectricTestRunner.class)
public class ImConversationsTest {

    /**
     * Also read through shadowOf(app) to catch the activities that rows start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private String peer;
    private String other;
    private FragmentActivity host;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        String me = server.createUser("13900000021", "我");
        peer = server.createUser("13900000022", "小王");
        other = server.createUser("13900000023", "小李");
        ImTestSupport.login(server, me);
        UserPrefs.setMgsGuideView(app, true);
        // Only peer gets an IM profile name and avatar, so other's row must get its name another
        // way.
        Peer.setUserInfo(peer, "小王", "http://127.0.0.1/w.png");
        // other writes first and peer last, with a short pause between, so peer's conversation is
        // newer and sorts to row 0; the tests depend on that order.
        Peer.sendText(other, "早");
        ImTestSupport.pause(5);
        Peer.sendText(peer, "你好呀");
        // The fragment is added with commitNow so its view exists when setUp returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MsgFragment.newInstance("消息")).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Finds the list first, then measures and lays out the decor view at exactly 1080 by 1920;
     * without that layout pass the RecyclerView holds no child views under Robolectric, so
     * getChildCount and row() would see nothing. It is called before every read, so each read sees
     * the adapter's latest data.
     */
    private RecyclerView list() {
        RecyclerView list = findList(host.findViewById(R.id.rcv_recent_contacts));
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search in child order; returns the first RecyclerView at or under view, or null
     * when there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Indexes laid-out children, so position is the on-screen order, which matches adapter order
     * only while the list sits at its top.
     */
    private View row(int position) {
        return list().getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Long-clicks the row and selects the item index directly on the dialog that opened; these
     * tests use 0 to pin or unpin and 1 to delete. settle() then lets the change reach the list.
     */
    private void choose(int position, int item) {
        row(position).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.onItemSelected(dialog, new View(host), item, null, false);
        ImTestSupport.settle();
    }

    @Test
    public void rowsShowNameMessageAndUnread() {
        // Waits for the row count and the profile name together, since the name may bind after the
        // row.
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2 && "小王".equals(text(row(0), R.id.msg_nickname))));
        View first = row(0);
        assertEquals("你好呀", text(first, R.id.msg_content));
        assertEquals("1", text(first, R.id.unread_num_tv));
        // no IM profile for this one: the name comes from the app's server
        assertTrue(ImTestSupport.await(() -> "小李".equals(text(row(1), R.id.msg_nickname))));
    }

    @Test
    public void pinDeleteAndOpen() {
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2));
        // Pinning row 1 must lift it above the newer conversation.
        choose(1, 0);
        assertTrue(ImTestSupport.await(() -> "小李".equals(text(row(0), R.id.msg_nickname))));
        // Item 0 again on the pinned row unpins it, and the list returns to time order within
        // choose's settle, with no await.
        choose(0, 0);
        assertEquals("小王", text(row(0), R.id.msg_nickname));

        // Deleting must remove the conversation from the SDK's recent list too, not only from the
        // adapter.
        choose(1, 1);
        assertEquals(1, list().getChildCount());
        assertEquals(1, NIMClient.getService(MsgService.class).queryRecentContactsBlock().size());

        // With one row left, row 0 is peer's conversation; a row click opens the chat and an
        // avatar click opens the profile, each keyed by peer's account.
        row(0).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, chat.getStringExtra("account"));

        row(0).findViewById(R.id.recent_avatar).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(peer, profile.getStringExtra("tagetId"));
    }

    @Test
    public void draggingTheBadgeAwayClearsUnread() {
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2));
        // Events go straight to the badge: down at (5, 5), a move to (400, 400), then up at (600,
        // 600) 100 ms later, a drag far from where it started.
        View badge = row(0).findViewById(R.id.unread_num_tv);
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 400, 400, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 600, 600, 0));
        // Each peer left one unread message, 2 in total; clearing row 0's count by the drag leaves
        // 1, other's.
        assertTrue(ImTestSupport.await(() -> row(0).findViewById(R.id.unread_num_tv).getVisibility() != View.VISIBLE));
        assertEquals(1, NIMClient.getService(MsgService.class).getTotalUnreadCount());
    }

    /**
     * Presses the badge at (5, 5), runs whileDragging while the press is still held, then releases
     * at (toX, toY) and settles; with (6, 6) the badge moves one pixel.
     */
    private void drag(float toX, float toY, Runnable whileDragging) {
        View badge = row(0).findViewById(R.id.unread_num_tv);
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        whileDragging.run();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, toY, 0));
        ImTestSupport.settle();
    }

    @Test
    public void aConversationChangedDuringADragComesBackOnce() {
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2));
        // other's new message arrives while the press on row 0 is held.
        drag(6, 6, () -> {
            Peer.sendText(other, "在忙吗");
            ImTestSupport.settle();
        });
        // After release the changed conversation must be in the list once, not added as a second
        // row.
        assertEquals(2, list().getChildCount());
        // A second, empty drag checks that nothing held back by the first drag is applied again.
        drag(6, 6, () -> { });
        assertEquals(2, list().getChildCount());
        assertTrue(ImTestSupport.await(() -> "小李".equals(text(row(0), R.id.msg_nickname))));
        // other's row rises to the top with both its unread messages counted: the one from setUp
        // plus the one sent during the drag.
        assertEquals("2", text(row(0), R.id.unread_num_tv));
    }

    @Test
    public void aBatchChangedDuringADragComesBackWhole() {
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2));
        drag(6, 6, () -> {
            // the SDK may hand several changed conversations over in one list
            List<RecentContact> batch = new ArrayList<>();
            // The batch holds peer's existing conversation and one id with no conversation yet,
            // each updated with one message.
            for (String id : new String[] {peer, "13900000025"}) {
                RecentContact recent = new RecentContact(id, SessionTypeEnum.P2P);
                recent.update(MessageBuilder.createTextMessage(id, SessionTypeEnum.P2P, "在"), 1);
                batch.add(recent);
            }
            NIMClient.getService(MsgServiceObserve.class).recentContact.fire(batch);
            ImTestSupport.settle();
        });
        // Two rows before plus the one new id makes 3, so peer's entry must update its row in
        // place.
        assertEquals(3, list().getChildCount());
    }

    @Test
    public void aRowReusedForAnotherConversationKeepsItsName() {
        // Waits for other's name first, so the later name fetch is the only one pending.
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2 && "小李".equals(text(row(1), R.id.msg_nickname))));
        String third = server.createUser("13900000024", "小张");
        synchronized (server) {
            // the server answers 小张's name only once the rows have moved on
            Peer.sendText(third, "嗨");
            // third's message adds a row on top; after the pause, peer's new message moves peer
            // back to row 0 and third to row 1, and list() lays the rows out again before the name
            // arrives.
            assertTrue(ImTestSupport.await(() -> list().getChildCount() == 3));
            ImTestSupport.pause(5);
            Peer.sendText(peer, "在吗");
            ImTestSupport.settle();
            list();
        }
        // Once the lock is released the name must land on row 1, where third's conversation now
        // sits, and row 0 must keep peer's name.
        assertTrue(ImTestSupport.await(() -> "小张".equals(text(row(1), R.id.msg_nickname))));
        assertEquals("小王", text(row(0), R.id.msg_nickname));
    }

    @Test
    public void revokeLeavesATipAndNetworkLossShowsTheBanner() {
        // The revoke must replace the row's last message with a tip naming the sender.
        IMMessage message = Peer.sendText(peer, "说错了");
        Peer.revoke(message);
        assertTrue(ImTestSupport.await(() -> list().getChildCount() == 2 && "小王撤回了一条消息".equals(text(row(0), R.id.msg_content))));

        // The banner is looked up once and checked for visibility across both status changes.
        View banner = host.findViewById(R.id.tv_network_broken);
        Peer.setStatus(StatusCode.NET_BROKEN);
        ImTestSupport.settle();
        assertTrue(banner.isShown());
        Peer.setStatus(StatusCode.LOGINED);
        ImTestSupport.settle();
        assertFalse(banner.isShown());
    }
}
