/*
 * Checks the Main screen for a user who is already signed in. setUp creates the user on a fresh
 * server, saves them to preferences, logs them into IM and opens Main, and every test shares the
 * resulting device and Main instance. Incoming traffic comes from Peer, which sends custom
 * notifications and changes the IM status. Badge counts come from EventBus posts under the
 * "unread_change" and "circle_unread_clean" tags.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import server.ChatServer;
import unnamed.UserPrefs;

/** J16: Main's five tabs, its badges and the circle message set; a kick-out logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    /**
     * Set in setUp. Each test taps and searches on this same device.
     */
    private StartDevice device;
    private MainActivity main;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        UserInfo user = new UserInfo();
        user.setUserId(server.createUser("13800000003", "小李"));
        user.setAccessToken(server.login(user.getUserId()));
        UserPrefs.saveUserInfo(app, user);
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getUserId(), user.getUserId()));
        device = new StartDevice();
        device.start(new Intent(app, MainActivity.class));
        // waitFor returns the started activity, so tests can read Main's views and whether it is
        // destroyed.
        main = device.waitFor(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsBadgesAndCircleMessages() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The tab labelled 我的 should select index 4, which is the last of the five pages (0 to 4).
        device.tap("我的");
        assertEquals(4, pager.getCurrentItem());

        // The count posted under the "unread_change" tag appears verbatim as the message badge
        // text, so 3 becomes "3".
        EventBus.getDefault().post(3, "unread_change");
        assertEquals("3", ((TextView) device.find("tv_msg_badge")).getText().toString());

        // Registering u9's avatar first lets the test check that one custom notification from u9
        // sets the circle badge to "1" and puts that avatar URL first in the saved message set.
        Peer.setUserInfo("u9", "小张", "http://127.0.0.1/a.png");
        Peer.sendNotification("u9", "{}");
        device.settle(200);
        assertEquals("1", ((TextView) device.find("tv_circle_badge")).getText().toString());
        assertEquals("http://127.0.0.1/a.png", UserPrefs.getMessageSet(app).get(0));

        // Posting under "circle_unread_clean" hides the circle badge rather than showing "0".
        EventBus.getDefault().post(0, "circle_unread_clean");
        device.settle(100);
        assertFalse(main.findViewById(R.id.tv_circle_badge).isShown());
    }

    @Test
    public void tabsAwayKeepTheirPages() {
        device.tap("tab_circle");
        device.settle(1000);
        device.tap("tab_msg");
        device.settle(1000);
        // This notification arrives while the message tab is showing, and the circle page should
        // still show it when revisited.
        Peer.sendNotification("u9", "{}");
        device.settle(200);
        device.tap("tab_mine");
        device.settle(1000);
        // A dropped and restored connection between the visits must not lose the circle page's
        // pending new-message line.
        Peer.setStatus(StatusCode.NET_BROKEN);
        Peer.setStatus(StatusCode.LOGINED);
        device.settle(200);
        device.tap("tab_circle");
        // find has no assertion, so this test passes only if the one-new-message text is present.
        device.find("1条新消息");
    }

    @Test
    public void kickedOutConfirmsAndGoesToLogin() {
        // A kick-out status should raise a dialog whose relogin button clears the saved user and
        // closes Main.
        Peer.setStatus(StatusCode.KICKOUT);
        device.settle(200);
        device.tap(app.getString(R.string.main_relogin));
        device.waitFor(LoginActivity.class);
        assertFalse(UserPrefs.hasUserInfo(app));
        assertTrue(main.isDestroyed());
    }
}
