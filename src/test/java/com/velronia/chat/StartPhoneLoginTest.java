/*
 * Covers phone-number login against a chat server and a PhoneLoginActivity that are both fresh for
 * each test. The requestCode helper types a number, taps send, and polls the server for the SMS
 * code it recorded for that number. The first test checks three things in turn: a malformed number
 * is rejected on the field, a wrong code keeps the user on the login screen, and the right code
 * logs a known user into Main and IM. The second test sends an unknown number's code to
 * registration.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.velronia.chat.ui.activity.EditUserInfoActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.velronia.chat.ui.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.UserPrefs;

/** J5, J6: the SMS code is asked for a checked number; a known user logs in, a new one goes to register. */
@RunWith(RobolectricTestRunner.class)
public class StartPhoneLoginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private StartDevice device;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        device = new StartDevice();
        device.start(new Intent(app, PhoneLoginActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 100 times with 50 ms of settling each, about 5 s in all, then settles 300 ms
     * more so the countdown can start. It returns null if the server never recorded a code.
     */
    private String requestCode(String phone) {
        device.type("til_phone_number", phone);
        device.tap("tv_send_code");
        for (int i = 0; i < 100 && server.lastSmsCode(phone) == null; i++) {
            device.settle(50);
        }
        device.settle(300);
        return server.lastSmsCode(phone);
    }

    @Test
    public void knownUserLogsInWithTheSmsCode() {
        // A seven-digit number fails the app's own check, so the error shows on the field and no
        // code is requested.
        device.type("til_phone_number", "1380000");
        device.tap("tv_send_code");
        assertEquals(app.getString(R.string.activity_login_phone_error),
                ((EditText) device.find("til_phone_number")).getError().toString());

        String userId = server.createUser("13800000001", "老王");
        String code = requestCode("13800000001");
        assertNotNull(code);
        // After a successful request, the send button turns into a countdown of digits followed by
        // the resend text.
        assertTrue(((TextView) device.find("tv_send_code")).getText().toString().matches("\\d+秒后重发"));

        // Dropping the first character makes the code wrong, so login must not leave
        // PhoneLoginActivity.
        device.type("til_auth_code", code.substring(1));
        device.tap("btn_login");
        device.settle(300);
        assertTrue(device.top() instanceof PhoneLoginActivity);

        device.type("til_auth_code", code);
        device.tap("btn_login");
        device.waitFor(MainActivity.class);
        assertEquals(userId, UserPrefs.getUserInfo(app).getUserId());
        // The server user id is expected to be the IM account as well.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(userId, NIMClient.getAccount());
    }

    @Test
    public void newNumberGoesToRegister() {
        String code = requestCode("13800000002");
        device.type("til_auth_code", code);
        device.tap("btn_login");
        EditUserInfoActivity register = device.waitFor(EditUserInfoActivity.class);
        // A number with no server user opens registration, passing the number under "number" in
        // the "info" bundle.
        assertEquals("13800000002", register.getIntent().getBundleExtra("info").getString("number"));
    }
}
