package com.velronia.chat;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import unnamed.AppConfig;

/**
 * Test-only application for the circle tests while ChatApplication is still excluded from the
 * build: the two steps of ChatApplication.onCreate that these screens rest on.
 */
public class CircleTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        Fresco.initialize(this);
    }
}
