/*
 * Facade over Umeng's MobclickAgent: a Config holds the context, app key and channel, init starts
 * analytics with it, and the other methods set debug and crash capture, record sign-ins and report
 * the process ending.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计: the start's and the logins' calls to Umeng analytics.
 */
public class ThirdPartyStatistics {

    public static class Config {
        private final MobclickAgent.UMAnalyticsConfig config;

        public Config(Context context, String appKey, String channel) {
            config = new MobclickAgent.UMAnalyticsConfig(context, appKey, channel);
        }
    }

    public static void setDebugMode(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    public static void setCrashEnabled(boolean enabled) {
        MobclickAgent.setCatchUncaughtExceptions(enabled);
    }

    /**
     * init reads the wrapped config, so a Config has to be built first.
     */
    public static void init(Config config) {
        MobclickAgent.startWithConfigure(config.config);
    }

    public static void exit(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    public static void onSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    /**
     * Records the sign-in with the login provider attached, unlike onSignIn, which sends only the
     * user id.
     */
    public static void trackLogin(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }
}
