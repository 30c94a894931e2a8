/*
 * Robolectric tests of how a launch is routed, each against its own ChatServer. On a first launch
 * the guide is swiped three times and entered. After that the first-open flag must be set, and the
 * splash must lead to login and then be destroyed. With the flag set and a user created on the
 * server, logged in and saved, a launch must show the splash first and then reach main.
 */
package com.velronia.chat;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.velronia.chat.ui.activity.SplashActivity;
import com.velronia.chat.ui.activity.WelcomeGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.UserPrefs;

/** J2, J3: the first start shows the guide, the splash then routes by the stored user and closes. */
@RunWith(RobolectricTestRunner.class)
public class StartSplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartShowsGuideThenSplashGoesToLogin() {
        StartDevice device = new StartDevice();
        device.launch();
        device.waitFor(WelcomeGuideActivity.class);
        for (int i = 0; i < 3; i++) {
            device.swipe(true);
        }
        device.tap("railway_enter");
        SplashActivity splash = device.waitFor(SplashActivity.class);
        assertTrue(UserPrefs.isFirstOpenDone(app));
        device.waitFor(LoginActivity.class);
        // Gives the splash time to finish after login shows, before checking that it is destroyed.
        device.settle(1500);
        assertTrue(splash.isDestroyed());
    }

    @Test
    public void laterStartWithStoredUserGoesToMain() {
        UserPrefs.setFirstOpenDone(app, true);
        UserInfo user = new UserInfo();
        // The id and token come from the server, so the saved user is one the server knows.
        user.setUserId(server.createUser("13800000009", "老王"));
        user.setAccessToken(server.login(user.getUserId()));
        UserPrefs.saveUserInfo(app, user);
        StartDevice device = new StartDevice();
        device.launch();
        assertTrue(device.top() instanceof SplashActivity);
        device.waitFor(MainActivity.class);
    }
}
