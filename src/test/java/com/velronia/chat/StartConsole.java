package com.velronia.chat;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import server.ChatServer;

/**
 * The start command (README, "Start"): the backend stand-in on a free localhost port, then the app's
 * launcher activity under Robolectric, used by hand through {@link StartDevice}. Not a test.
 */
public class StartConsole {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ChatServer server = new ChatServer();
        server.start(0);
        System.setProperty("app.base.url", server.baseUrl());
        Result result = new JUnitCore().run(StartConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
