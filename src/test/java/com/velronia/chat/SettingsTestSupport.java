/*
 * Gives each settings test a running local chat server, a registered and logged-in user whose
 * profile is stored in the app's prefs, and helpers to click, read text and poll until a condition
 * holds. A test must construct it before any screen starts, because the constructor points the app
 * at the server and stores the user the screens read. field asks the server again on every call,
 * so waits built on it see fresh data.
 */
package com.velronia.chat;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velronia.chat.bean.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.ChatServer;
import unnamed.UserPrefs;

/** The server stand-in on a free port, a signed-in user in the app's prefs, and waiting for replies. */
final class SettingsTestSupport {
    final ChatServer server = new ChatServer();
    final String userId;
    final String token;

    SettingsTestSupport() {
        // Port 0 lets the server choose a free port. The app is then pointed at whatever baseUrl
        // reports.
        server.start(0);
        CommonDevice.pointAt(server.baseUrl());
        userId = server.createUser("13800000001", "小明");
        token = server.login(userId);
        Context context = RuntimeEnvironment.getApplication();
        // The stored user is built from the server's own profile reply and then given the login
        // token, so the prefs match the server.
        UserInfo info = new Gson().fromJson(user(userId).get("object"), UserInfo.class);
        info.setAccessToken(token);
        UserPrefs.saveUserInfo(context, info);
    }

    /** The server's answer to user/getUser about the given user, as JSON. */
    JsonObject user(String id) {
        return new Gson().fromJson(server.post("user/getUser", "userId", userId,
                "accessToken", token, "scanUserId", id), JsonObject.class);
    }

    String field(String name) {
        // Returns the named field of the signed-in user's profile as text. A missing field makes
        // get return null, and getAsString then throws.
        return user(userId).getAsJsonObject("object").get(name).getAsString();
    }

    static void waitUntil(BooleanSupplier done) {
        // Polls for at most 30 seconds. Before each check it idles the main looper so callbacks
        // posted by network replies run, and between checks it sleeps 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs anything the click posted before the caller looks at the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    void stop() {
        server.stop();
    }
}
