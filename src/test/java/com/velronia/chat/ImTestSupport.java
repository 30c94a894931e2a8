package com.velronia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.velronia.chat.bean.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.AccountCache;
import unnamed.UserPrefs;

/** The IM tests' backend and account: a fresh server, a logged-in user, and the main looper run until a check holds. */
final class ImTestSupport {

    private ImTestSupport() {
    }

    /** Stores the user as a login would and logs it in to IM. */
    static UserInfo login(ChatServer server, String userId) {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setAccessToken(server.login(userId));
        UserPrefs.saveUserInfo(app, user);
        AccountCache.setAccount(userId);
        NIMClient.getService(AuthService.class).login(new LoginInfo(userId, userId));
        settle();
        return user;
    }

    /** Lets the wall clock move on, so that messages sent one after the other get different times. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper (and lets the network threads work) until the check holds; false after 5 s. */
    static boolean await(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (check.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return check.getAsBoolean();
    }
}
