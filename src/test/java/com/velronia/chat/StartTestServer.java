package com.velronia.chat;

import java.lang.reflect.Field;

import server.ChatServer;
import unnamed.RetrofitClient;

/**
 * The backend stand-in for the start tests: a fresh server on a free port, with the app's Retrofit
 * client made again so that it points there.
 */
final class StartTestServer {

    private StartTestServer() {
    }

    static ChatServer start() {
        ChatServer server = new ChatServer();
        server.start(0);
        System.setProperty("app.base.url", server.baseUrl());
        try {
            Field instance = RetrofitClient.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }
}
