// Stand-in for Tencent Bugly (crash reports and upgrades): the served AAR needs Tinker, which can't be had here; this one only records the start.
package com.tencent.bugly;

import android.content.Context;

/** Crash reporting has no server here: init only keeps the app id. */
public class Bugly {

    private static String appId;

    public static void init(Context context, String appId, boolean debug) {
        Bugly.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
