/*
 * Checks the Discover fragment against a local ChatServer that ProfileTestServer starts with a
 * signed-in user before each test and stops after it. The first test makes one user followed by
 * two others and shows the fragment in a bare host activity. It waits for the grid, then detaches
 * and reattaches the fragment to rebuild its view, and checks that the top row and a tap on it
 * start FriendActivity for that user. The second test stops the server so that a load-more fails,
 * restarts it on the same port and asks again.
 */
package com.velronia.chat;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velronia.chat.ui.fragment.FindFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J2 Discover: the top users grid, most followed first, kept when its view is rebuilt, and a tap opens the user's page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFindTest {
    private final ProfileTestServer backend = new ProfileTestServer();

    @Before
    public void setUp() {
        backend.start();
        backend.signIn("13800000031", "我");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void topUsersComeFromTheServerAndOpenTheirPage() {
        String star = backend.otherUser("13800000032", "红人");
        String fan = backend.otherUser("13800000033", "粉丝");
        backend.follow(fan, star);
        backend.follow(backend.myId, star);

        FindFragment find = FindFragment.newInstance("发现");
        AppCompatActivity host = ProfileTestServer.show(find);
        // At least three rows means the users the server returned have been bound, and the star
        // must sort first among them below.
        CommonDevice.waitFor(() -> ProfileTestServer.rows(find.getView(), R.id.recyclerView) >= 3);
        // a pager rebuilds the view of a page it had destroyed: the grid shows its rows again
        host.getSupportFragmentManager().beginTransaction().detach(find).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(find).commitNow();
        View root = find.getView();
        // list() measures and lays the RecyclerView out at 1080x1920 before isShown is read, so
        // the row lookups below find view holders.
        assertTrue(ProfileTestServer.list(root, R.id.recyclerView).isShown());

        // Row 0 must be the star, who has two followers (the fan and me) while the other two users
        // have none.
        assertEquals("红人", ProfileTestServer.rowName(root, R.id.recyclerView, 0));
        ProfileTestServer.tapRow(root, R.id.recyclerView, 0);
        assertEquals(star, ProfileTestServer.openedProfile(host));
    }

    @Test
    public void nextPageThatFailedComesWhenAskedAgain() {
        for (int i = 0; i < 10; i++) {
            backend.otherUser("1380000010" + i, "用户" + i);
        }
        FindFragment find = FindFragment.newInstance("发现");
        ProfileTestServer.show(find);
        CommonDevice.waitFor(() -> ProfileTestServer.rows(find.getView(), R.id.recyclerView) == 10);

        // The port is kept so the restarted server answers at the same base URL the app was
        // pointed at in start().
        int port = backend.server.port();
        backend.stop();
        // With the server down this page request fails, and the wait below passes once the list is
        // no longer shown.
        find.onLoadMore();
        CommonDevice.waitFor(() -> !ProfileTestServer.list(find.getView(), R.id.recyclerView).isShown());
        backend.server.start(port);
        find.onLoadMore();
        // Eleven is the ten users created above plus the signed-in user; the first page stopped at
        // ten, so only the retried request can bring the last one.
        CommonDevice.waitFor(() -> ProfileTestServer.rows(find.getView(), R.id.recyclerView) == 11);
    }
}
