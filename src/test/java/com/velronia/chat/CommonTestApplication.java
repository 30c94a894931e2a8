package com.velronia.chat;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import unnamed.AppConfig;

/**
 * Test-only application while ChatApplication is still excluded from the build: the steps of
 * ChatApplication.onCreate that the common tests' screens rest on.
 */
public class CommonTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        Fresco.initialize(this);
    }
}
