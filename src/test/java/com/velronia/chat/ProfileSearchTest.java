/*
 * Tests SearchActivity against the local server. With two other users created, setting the query 李
 * without submitting it must list 李四 first, and tapping that row must start FriendActivity with
 * 李四's id. The false passed to setQuery leaves the text unsubmitted, so the results have to come
 * from the typing alone.
 */
package com.velronia.chat;

import android.widget.SearchView;

import com.velronia.chat.ui.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J4 search users by nickname as the text is typed, and open a result. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSearchTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000051", "我");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void typedKeywordFindsUsersAndOpensOne() {
        backend.otherUser("13800000052", "张三");
        String wanted = backend.otherUser("13800000053", "李四");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("李", false);
        // Waits for any row at all because the search answer arrives asynchronously, and the first
        // row is checked only after that.
        CommonDevice.waitFor(() -> ProfileTestServer.rows(search.getWindow().getDecorView(), R.id.recyclerView) > 0);
        assertEquals("李四", ProfileTestServer.rowName(search.getWindow().getDecorView(), R.id.recyclerView, 0));

        ProfileTestServer.tapRow(search.getWindow().getDecorView(), R.id.recyclerView, 0);
        assertEquals(wanted, ProfileTestServer.openedProfile(search));
    }
}
