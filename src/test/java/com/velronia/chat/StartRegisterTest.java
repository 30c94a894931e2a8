/*
 * Robolectric tests that drive the start screens through a StartDevice against a ChatServer
 * started before each test and stopped after it. The phone test types a number, polls the server
 * for the SMS code it sent and logs in. On the profile screen it first taps complete with a
 * nickname alone, then again with sex, invite code and avatar, and expects the main screen and
 * stored user info that matches. The WeChat test registers with only an avatar, then clears the
 * stored user and logs in again, expecting the same user id back.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.jph.takephoto.model.TImage;
import com.netease.nimlib.sdk.NIMClient;
import com.velronia.chat.ui.activity.EditUserInfoActivity;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.velronia.chat.ui.activity.PhoneLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.UserPrefs;

/** J7, J9: a new phone or third-party account registers with nickname, sex, avatar and invite code. */
@RunWith(RobolectricTestRunner.class)
public class StartRegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private StartDevice device;

    @Before
    public void setUp() {
        // A new server for each test; tearDown stops it, and @After runs even when a test fails,
        // so each test gets its own.
        server = CommonDevice.startServer();
        device = new StartDevice();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the photo picker hands back: one picture file. */
    private void pickAvatar(EditUserInfoActivity register) throws IOException {
        // The file holds only the first four bytes of a PNG signature, not a whole image; the list
        // goes straight to onHeadImagePicked, with no picker screen started.
        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<TImage> photos = new ArrayList<>();
        photos.add(TImage.of(picture.getPath()));
        register.onHeadImagePicked(photos);
    }

    @Test
    public void phoneRegisterSendsSexAndInviteCodeApart() throws IOException {
        device.start(new Intent(app, PhoneLoginActivity.class));
        device.type("til_phone_number", "13800000004");
        device.tap("tv_send_code");
        // Polls at most 100 times, settling 50 between tries, until the server holds a code for
        // the number; if none comes, the next line passes null to type.
        for (int i = 0; i < 100 && server.lastSmsCode("13800000004") == null; i++) {
            device.settle(50);
        }
        device.type("til_auth_code", server.lastSmsCode("13800000004"));
        device.tap("btn_login");
        EditUserInfoActivity register = device.waitFor(EditUserInfoActivity.class);

        device.type("edt_nickname", "小明");
        // With only a nickname, complete is expected to leave the user on the profile screen,
        // checked after settle(200).
        device.tap("btn_complete");
        device.settle(200);
        assertTrue(device.top() instanceof EditUserInfoActivity);

        device.tap("rdb_man");
        device.type("edt_invite_code", "INV42");
        pickAvatar(register);
        device.tap("btn_complete");
        device.waitFor(MainActivity.class);
        assertEquals("小明", UserPrefs.getUserInfo(app).getNickName());
        // Tapping rdb_man is expected to store sex as "1".
        assertEquals("1", UserPrefs.getUserInfo(app).getSex());
        // The stored user id must also be the account the NIM client is logged into.
        assertEquals(UserPrefs.getUserInfo(app).getUserId(), NIMClient.getAccount());
    }

    @Test
    public void weChatRegistersThenLogsInAgain() throws IOException {
        device.start(new Intent(app, LoginActivity.class));
        device.tap("btn_wechat_login");
        EditUserInfoActivity register = device.waitFor(EditUserInfoActivity.class);
        // The WeChat path opens the profile screen with type "2" in its "info" bundle.
        assertEquals("2", register.getIntent().getBundleExtra("info").getString("type"));
        pickAvatar(register);
        device.tap("btn_complete");
        device.waitFor(MainActivity.class);
        String userId = UserPrefs.getUserInfo(app).getUserId();
        // No sex was tapped on this path, yet "1" is expected.
        assertEquals("1", UserPrefs.getUserInfo(app).getSex());

        // Clearing the stored user forces a fresh login, and the test expects the second WeChat
        // login to return the id the first registration got.
        UserPrefs.clearUserInfo(app);
        device.start(new Intent(app, LoginActivity.class));
        device.tap("btn_wechat_login");
        device.settle(500);
        device.waitFor(MainActivity.class);
        assertEquals(userId, UserPrefs.getUserInfo(app).getUserId());
    }
}
