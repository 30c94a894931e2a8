/*
 * Drives the circle fragment against a test backend. setUp starts the backend with a signed-in
 * user, one followed friend and one stranger, and tearDown stops it. openTab hosts the fragment in
 * a bare activity and waits for its two child pages. list and nickname read a page's recycler and
 * a row's name. The tests cover which author each page shows, paging from ten posts to twelve and
 * a refresh, the unread-notification header inside the real main activity, and a post from the
 * publish screen reaching the first page and switching the pager back to it.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velronia.chat.ui.activity.CircleMessageListActivity;
import com.velronia.chat.ui.activity.PublishCircleActivity;
import com.velronia.chat.ui.fragment.CircleFragment;
import com.velronia.chat.ui.fragment.CircleTabFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.velronia.chat.ui.activity.MainActivity;

import unnamed.CircleAdapter;
import unnamed.UserPrefs;

/** The circle tab: friends' feed, recommended feed, load more, refresh and the unread header. */
@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own server object
     * and no data carries over.
     */
    private final CircleTestServer backend = new CircleTestServer();
    private AppCompatActivity activity;
    /**
     * Ids returned by backend.user. setUp follows only friend, so the tests expect friend's posts
     * on page 0 and stranger's on page 1.
     */
    private String friend;
    private String stranger;

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13900000001", "我");
        friend = backend.user("13900000002", "好友");
        stranger = backend.user("13900000003", "路人");
        backend.follow(friend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * commitNow adds the fragment synchronously. Waiting for two child fragments makes sure both
     * pager pages exist before list() indexes them as 0 or 1.
     */
    private CircleFragment openTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleFragment fragment = CircleFragment.newInstance("圈子");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        CommonDevice.waitFor(() -> fragment.getChildFragmentManager().getFragments().size() == 2);
        return fragment;
    }

    /**
     * Tab 0 is the friends page and tab 1 the recommended page, in the child fragment manager's
     * order.
     */
    private RecyclerView list(CircleFragment fragment, int tab) {
        CircleTabFragment page = (CircleTabFragment) fragment.getChildFragmentManager().getFragments().get(tab);
        return CircleTestServer.recycler(page.getView().findViewById(R.id.rcv_circle));
    }

    private static String nickname(RecyclerView list, int row) {
        // findViewByPosition returns null for a row that is not laid out, so callers first wait
        // for the adapter to be non-empty.
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(R.id.nickname_text)).getText().toString();
    }

    @Test
    public void tabsShowFriendsAndRecommendedPosts() {
        backend.publish(friend, "好友的动态");
        backend.publish(stranger, "路人的动态");
        CircleFragment fragment = openTab();
        RecyclerView follow = list(fragment, 0);
        CommonDevice.waitFor(() -> follow.getAdapter().getItemCount() > 0);
        assertEquals("好友", nickname(follow, 0));
        ((ViewPager) fragment.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // After the switch to page 1, the stranger's post must appear there, and its follow
        // control must be visible.
        RecyclerView recommend = list(fragment, 1);
        CommonDevice.waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        assertEquals("路人", nickname(recommend, 0));
        assertEquals(View.VISIBLE, recommend.getLayoutManager().findViewByPosition(0).findViewById(R.id.circle_friendship).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndRefreshReloads() {
        // Twelve posts against a page of ten. The first load fills 10 rows, and scrolling to the
        // last row must fetch the remaining 2.
        for (int i = 0; i < 12; i++) backend.publish(friend, "动态" + i);
        CircleFragment fragment = openTab();
        RecyclerView follow = list(fragment, 0);
        CircleAdapter adapter = (CircleAdapter) follow.getAdapter();
        CommonDevice.waitFor(() -> adapter.getCount() == 10);
        follow.scrollToPosition(adapter.getItemCount() - 1);
        CommonDevice.waitFor(() -> adapter.getCount() == 12);

        // After a thirteenth post, onRefresh reloads from the first page. The count therefore
        // falls back to a single page, which is why the check is >= 10 rather than 13, and the
        // newest post comes first.
        backend.publish(friend, "新动态");
        ((CircleTabFragment) fragment.getChildFragmentManager().getFragments().get(0)).onRefresh();
        CommonDevice.waitFor(() -> adapter.getCount() >= 10 && "新动态".equals(adapter.getItem(0).getMessages()));
    }

    @Test
    public void circleNotificationShowsTheUnreadHeaderThatOpensTheMessageList() {
        // The main activity needs a logged-in session. The backend user id is passed as both
        // account and token.
        NIMClient.getService(AuthService.class).login(new LoginInfo(backend.me, backend.me));
        Peer.setUserInfo(friend, "好友", "http://127.0.0.1/friend.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_circle).performClick();
        CommonDevice.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        // The loop keeps the last CircleFragment among the main activity's fragments. It is copied
        // below into an effectively final variable for the lambdas.
        CircleFragment fragment = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleFragment) fragment = (CircleFragment) f;
        }
        CircleFragment circle = fragment;
        CommonDevice.waitFor(() -> circle.getChildFragmentManager().getFragments().size() == 2);
        View page = circle.getChildFragmentManager().getFragments().get(0).getView();
        View header = page.findViewById(R.id.lyt_header);
        // The header starts hidden before any notification arrives.
        assertEquals(View.GONE, header.getVisibility());

        // A notification from the friend with an empty JSON body must show the header on the first
        // page with a count of one, and leave the second page's header hidden.
        Peer.sendNotification(friend, "{}");
        CommonDevice.waitFor(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("1条新消息", ((TextView) page.findViewById(R.id.tv_headView_message)).getText().toString());
        assertEquals(View.GONE, circle.getChildFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.lyt_header).getVisibility());

        // Clicking the header hides it, empties the stored message set, and starts the message
        // list.
        header.performClick();
        assertEquals(View.GONE, header.getVisibility());
        assertTrue(UserPrefs.getMessageSet(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(CircleMessageListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingRefreshesTheFeedOnTheFirstTab() {
        CircleFragment fragment = openTab();
        ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        // The pager is moved to page 1 first, so the last assertion proves that publishing
        // switches it back to 0.
        pager.setCurrentItem(1);
        CircleAdapter adapter = (CircleAdapter) list(fragment, 0).getAdapter();
        // The publish screen is a separate activity. Its click must reach this fragment's adapter,
        // which then holds exactly that one post.
        PublishCircleActivity publish = Robolectric.buildActivity(PublishCircleActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("刚发的");
        publish.findViewById(R.id.mb_publish).performClick();
        CommonDevice.waitFor(() -> adapter.getCount() == 1 && "刚发的".equals(adapter.getItem(0).getMessages()));
        assertEquals(0, pager.getCurrentItem());
    }
}
