package com.velronia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ChatServer;
import unnamed.RetrofitClient;

/** The common tests' device: the backend stand-in, started screens, the main looper in step with the clock. */
final class CommonDevice {

    private CommonDevice() {
    }

    /** A fresh backend on a free port, with the app's Retrofit client made again to point there. */
    static ChatServer startServer() {
        ChatServer server = new ChatServer();
        server.start(0);
        pointAt(server.baseUrl());
        return server;
    }

    static void pointAt(String baseUrl) {
        System.setProperty("app.base.url", baseUrl);
        try {
            Field instance = RetrofitClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the social sign-in stand-in again, so that it reads the current preferences. */
    static void forgetSignIn() {
        try {
            Field instance = UMShareAPI.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(20);
        }
    }

    /** Runs the main looper until the condition holds (answers come from the IO thread), at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return activity.findViewById(id);
    }

    static void type(Activity activity, String idName, String text) {
        ((TextView) find(activity, idName)).setText(text);
    }

    static void tap(Activity activity, String idName) {
        find(activity, idName).performClick();
    }
}
