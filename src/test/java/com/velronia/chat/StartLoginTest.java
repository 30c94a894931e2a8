package com.velronia.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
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
import org.robolectric.shadows.ShadowDialog;

import server.ChatServer;

/** J4, J8: the login screen shows the server's background image and opens phone login; a refused WeChat check ends the wait. */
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

    @Test
    public void weChatAccountWithoutUnionIdEndsTheWait() {
        // the WeChat account comes back without a union id, so the server refuses the check with 500;
        // the sign-in stand-in is made again before and after, so it reads and leaves this test's preferences
        CommonDevice.forgetSignIn();
        app.getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE).edit().putString("uid_WEIXIN", "").commit();
        try {
            StartDevice device = new StartDevice();
            device.start(new Intent(app, LoginActivity.class));
            device.settle(300);
            device.tap("btn_wechat_login");
            Dialog waiting = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 60 && waiting.isShowing(); i++) {
                device.settle(50);
            }
            assertFalse(waiting.isShowing());
            assertTrue(device.top() instanceof LoginActivity);
        } finally {
            CommonDevice.forgetSignIn();
        }
    }
}
