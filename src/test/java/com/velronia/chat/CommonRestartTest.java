package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.netease.nimlib.sdk.Peer;
import com.velronia.chat.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccountCache;
import unnamed.AppConfig;
import unnamed.UserInfoHelper;
import unnamed.UserManager;
import unnamed.UserPrefs;

/** A cold start finds the account that an earlier run stored, for every reader of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonRestartTest.RestartedApplication.class)
public class CommonRestartTest {

    /** The app in a new process: the earlier run stored the user and switched "no disturbing" on. */
    public static class RestartedApplication extends ChatApplication {
        @Override
        public void onCreate() {
            UserInfo user = new UserInfo();
            user.setUserId("u7");
            user.setAccessToken("t7");
            UserManager.saveUserInfo(this, user);
            AccountCache.setAccount("u7");
            UserPrefs.setDownTimeToggle(this, true);
            AccountCache.setAccount(null);
            super.onCreate();
        }
    }

    @Test
    public void everyReaderSeesTheStoredAccountAndItsSwitches() {
        Application app = RuntimeEnvironment.getApplication();
        CommonDevice.settle(100);
        assertEquals("u7", AppConfig.getUserId());
        assertEquals("u7", AccountCache.getUserId());
        assertEquals("u7", UserInfoHelper.getUserInfo(app).getUserId());
        assertEquals("t7", UserManager.getUserInfo(app).getAccessToken());

        // "no disturbing" is kept per account: read with the restored account, it keeps messages quiet
        Peer.sendText("u8", "在吗");
        CommonDevice.settle(100);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }
}
