/*
 * Runs the settings logout end to end against a chat server that is started before and stopped
 * after each test. The test first builds a fully signed-in state: a server user with an access
 * token, saved to the app's preferences and logged into IM. It then opens Main and Settings on one
 * device, confirms the logout, and checks that the preferences, the IM status and the Main
 * activity were all cleared.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.velronia.chat.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.UserPrefs;

/** J17: logging out in the settings clears the user, logs IM out, closes Main and shows the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartLogoutTest {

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
    public void logoutFromSettings() {
        // The user is saved and logged into IM before Main starts, so the later checks on
        // preferences and IM status can only pass because logout cleared them.
        UserInfo user = new UserInfo();
        user.setUserId(server.createUser("13800000005", "小赵"));
        user.setAccessToken(server.login(user.getUserId()));
        UserPrefs.saveUserInfo(app, user);
        // The account id doubles as the IM token here.
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getUserId(), user.getUserId()));
        StartDevice device = new StartDevice();
        device.start(new Intent(app, MainActivity.class));
        // The Main instance is kept so the test can check after logout that it was destroyed and
        // not just covered by the login screen.
        MainActivity main = device.waitFor(MainActivity.class);
        device.start(new Intent(app, SettingActivity.class));
        device.waitFor(SettingActivity.class);

        device.tap("btn_logout");
        // The confirm button is found by its visible resource text, so this tap depends on the
        // dialog using that string.
        device.tap(app.getString(R.string.dialog_confirm));
        device.waitFor(LoginActivity.class);
        // Gives the logout's remaining work 300 ms after the login screen appears, before
        // preferences and IM status are read.
        device.settle(300);
        assertFalse(UserPrefs.hasUserInfo(app));
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertTrue(main.isDestroyed());
    }
}
