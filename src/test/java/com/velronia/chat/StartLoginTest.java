package com.velronia.chat;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;

/** J4: the login screen shows the server's background image and opens phone login. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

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
    public void showsBackgroundAndOpensPhoneLogin() {
        StartDevice device = new StartDevice();
        device.start(new Intent(app, LoginActivity.class));
        device.settle(500);
        SimpleDraweeView background = (SimpleDraweeView) device.find("iv_login_bg");
        assertTrue(String.valueOf(background.getController()),
                String.valueOf(background.getController()).contains("start.png"));
        device.tap("btn_phone_login");
        device.waitFor(PhoneLoginActivity.class);
    }
}
