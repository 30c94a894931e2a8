/*
 * Checks the contacts screen's three tabs against follow relations set up on a local backend. Four
 * users are linked so that each tab holds one user of its own plus the mutual follower: me and
 * friend follow each other, me follows followed, and fan follows me. The fragment is shown in a
 * host activity, and each tab's list is read as names once its child fragment exists and has rows;
 * a tapped row and the search button must open the matching screens.
 */
package com.velronia.chat;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velronia.chat.ui.activity.SearchActivity;
import com.velronia.chat.ui.fragment.AddressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J3 contacts: friends (mutual follows), the users I follow and my fans, each in its own tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileContactsTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000041", "我");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void threeTabsListFriendsFollowsAndFans() {
        String friend = backend.otherUser("13800000042", "好友甲");
        String followed = backend.otherUser("13800000043", "关注乙");
        String fan = backend.otherUser("13800000044", "粉丝丙");
        backend.follow(backend.myId, friend);
        backend.follow(friend, backend.myId);
        backend.follow(backend.myId, followed);
        // Expected lists: friends holds only the mutual follow; follows holds followed and friend;
        // fans holds fan and friend.
        backend.follow(fan, backend.myId);

        AddressFragment contacts = AddressFragment.newInstance("通讯录");
        AppCompatActivity host = ProfileTestServer.show(contacts);
        TabLayout tabs = (TabLayout) contacts.getView().findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());

        // Tabs 0 and 1 are read without selecting them; tab 2 is selected before its list is read.
        assertEquals("[好友甲]", names(tab(contacts, 0)));
        assertEquals("[关注乙, 好友甲]", names(tab(contacts, 1)));
        tabs.getTabAt(2).select();
        assertEquals("[粉丝丙, 好友甲]", names(tab(contacts, 2)));

        // Tapping the first row of the fans tab must open that user's profile.
        ProfileTestServer.tapRow(tab(contacts, 2), R.id.recycler_view, 0);
        assertEquals(fan, ProfileTestServer.openedProfile(host));

        ProfileTestServer.click(contacts.getView().findViewById(R.id.iv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits until the child fragment manager holds more than index fragments, then returns the
     * view of the one at index.
     */
    private static View tab(AddressFragment contacts, int index) {
        CommonDevice.waitFor(() -> contacts.getChildFragmentManager().getFragments().size() > index);
        Fragment tab = contacts.getChildFragmentManager().getFragments().get(index);
        return tab.getView();
    }

    /**
     * Waits for at least one row, then joins the row names in list order into the "[a, b]" form
     * the assertions compare against.
     */
    private static String names(View tab) {
        CommonDevice.waitFor(() -> ProfileTestServer.rows(tab, R.id.recycler_view) > 0);
        StringBuilder names = new StringBuilder("[");
        int count = ProfileTestServer.rows(tab, R.id.recycler_view);
        for (int i = 0; i < count; i++) {
            names.append(i == 0 ? "" : ", ").append(ProfileTestServer.rowName(tab, R.id.recycler_view, i));
        }
        return names.append("]").toString();
    }
}
