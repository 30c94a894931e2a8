/*
 * Runs the phone login screen against a fresh ChatServer that each test starts on a free port.
 * Each test types a phone number, asks for a code and waits until the server has recorded one,
 * then enters it and taps login. A successful login or registration is checked by comparing the
 * user id across UserPrefs, AccountCache and AppConfig, and the access token between UserManager
 * and UserInfoHelper. The failure tests enter a wrong code or stop the server, then check that no
 * account is stored and that the waiting dialog closes.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jph.takephoto.model.TImage;

import com.velronia.chat.ui.activity.EditUserInfoActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.velronia.chat.ui.activity.PhoneLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import server.ChatServer;
import unnamed.AccountCache;
import unnamed.AppConfig;
import unnamed.UserInfoHelper;
import unnamed.UserManager;
import unnamed.UserPrefs;

/** Phone login and registering: the account they store is the one every reader sees; server errors and failures reach its error path. */
@RunWith(RobolectricTestRunner.class)
public class CommonLoginTest {

    /**
     * The Robolectric application serves as the context for the account stores, and its shadow
     * records the activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private PhoneLoginActivity screen;

    @Before
    public void setUp() {
        // Clears the cached account before the screen starts, so assertOneAccount and the null
        // check in networkFailureEndsTheWait see only what this test's login stored.
        AccountCache.setAccount(null);
        // startServer also clears the Retrofit client's singleton, so the screen's calls go to
        // this server's port.
        server = CommonDevice.startServer();
        screen = CommonDevice.start(PhoneLoginActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Types the phone number and taps send. It then runs the main looper in 20 ms steps until the
     * server holds a code for that number, failing after 10 s. settle(200) gives the screen time
     * to handle the answer before the code is returned and typed.
     */
    private String requestCode(String phone) {
        CommonDevice.type(screen, "til_phone_number", phone);
        CommonDevice.tap(screen, "tv_send_code");
        CommonDevice.until(() -> server.lastSmsCode(phone) != null);
        CommonDevice.settle(200);
        return server.lastSmsCode(phone);
    }

    @Test
    public void phoneLoginStoresOneAccountForEveryReader() {
        // The user exists on the server beforehand, so a right code takes the login path to
        // MainActivity.
        String userId = server.createUser("13800000011", "小李");
        CommonDevice.type(screen, "til_auth_code", requestCode("13800000011"));
        CommonDevice.tap(screen, "btn_login");
        // nextStarted pops one started intent per call, so any activity started before
        // MainActivity is used up and skipped while until keeps polling.
        CommonDevice.until(() -> MainActivity.class.getName().equals(nextStarted()));
        assertOneAccount(userId);
    }

    @Test
    public void registeringStoresOneAccountForEveryReader() throws Exception {
        // No user is created for this number. The test builds whatever activity the login starts
        // next as EditUserInfoActivity.
        CommonDevice.type(screen, "til_auth_code", requestCode("13800000014"));
        CommonDevice.tap(screen, "btn_login");
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand out the intent it saw, because a captured local
        // must be effectively final.
        CommonDevice.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        EditUserInfoActivity register = Robolectric.buildActivity(EditUserInfoActivity.class, next[0]).setup().get();

        // Writes a small file that begins with the PNG signature. onHeadImagePicked gets it as
        // both the original and the compressed path.
        File head = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        TImage image = TImage.of(head.getPath());
        image.setCompressPath(head.getPath());
        register.onHeadImagePicked(new ArrayList<>(Collections.singletonList(image)));
        CommonDevice.type(register, "edt_nickname", "小新");
        ((RadioButton) CommonDevice.find(register, "rdb_man")).setChecked(true);
        CommonDevice.tap(register, "btn_complete");
        CommonDevice.until(() -> MainActivity.class.getName().equals(nextStarted()));
        // The id is read back from UserPrefs because the server assigned it during registration;
        // assertOneAccount then checks every other reader against it.
        assertOneAccount(UserPrefs.getUserInfo(app).getUserId());
    }

    /**
     * Every reader of the stored account must report the same non-null user id. The token is only
     * compared between UserManager and UserInfoHelper, not against a known value.
     */
    private void assertOneAccount(String userId) {
        assertNotNull(userId);
        assertEquals(userId, UserPrefs.getUserInfo(app).getUserId());
        assertEquals(userId, AccountCache.getUserId());
        assertEquals(userId, AppConfig.getUserId());
        assertEquals(UserManager.getUserInfo(app).getAccessToken(), UserInfoHelper.getUserInfo(app).getAccessToken());
    }

    @Test
    public void errorCodeFromTheServerIsShown() {
        server.createUser("13800000012", "小张");
        String code = requestCode("13800000012");
        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        CommonDevice.type(screen, "til_auth_code", code.equals("000000") ? "111111" : "000000");
        CommonDevice.tap(screen, "btn_login");
        // The snackbar's text view can be found by id only while it is shown, so waiting for a
        // non-null view waits for the error.
        CommonDevice.until(() -> CommonDevice.find(screen, "snackbar_text") != null);

        assertEquals(screen.getString(R.string.activity_login_bad_parameter),
                ((TextView) CommonDevice.find(screen, "snackbar_text")).getText().toString());
        // The waiting dialog must have closed once the error answer arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserInfoHelper.hasUserInfo(app));
    }

    @Test
    public void networkFailureEndsTheWait() {
        String code = requestCode("13800000013");
        // The server stops only after the code has arrived, so it is the login call itself that
        // fails to connect.
        server.stop();
        CommonDevice.type(screen, "til_auth_code", code);
        CommonDevice.tap(screen, "btn_login");
        // The dialog is checked right after the tap, before any looper run, so its later closing
        // shows that the failure path ended the wait.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        CommonDevice.until(() -> !waiting.isShowing());

        assertNull(AccountCache.getUserId());
        assertFalse(UserInfoHelper.hasUserInfo(app));
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
