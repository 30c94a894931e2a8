package com.velronia.chat;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.PlatformConfig;

import unnamed.AppConfig;

/**
 * Test-only application while ChatApplication is still excluded from the build: the steps of
 * ChatApplication.onCreate that the settings screens rest on.
 */
public class SettingsTestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);
        Fresco.initialize(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
    }
}
