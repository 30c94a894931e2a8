// Stand-in for Umeng social's UMShareAPI (Umeng share SDK, not on Maven Central): third-party sign-in, a plain stand-in with no network.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in can reach no Weibo, WeChat or QQ server, so it signs in a stand-in account of
 * this install on each configured platform: a fixed "standin-" user id kept in the app's
 * preferences, a stand-in screen name and no picture. Answers come on the main thread.
 */
public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private final SharedPreferences prefs;

    private UMShareAPI(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs.getBoolean("authorized_" + platform, false);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** No sign-in screen is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final String appId = PlatformConfig.appId(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null) {
                    listener.onError(platform, action, new IllegalStateException("no app id for " + platform));
                    return;
                }
                prefs.edit().putBoolean("authorized_" + platform, true).apply();
                listener.onComplete(platform, action, account(platform));
            }
        });
    }

    /** The keys a platform's answer carries: uid (unionid and openid on WeChat), screen_name, profile_image_url, gender. */
    private Map<String, String> account(SHARE_MEDIA platform) {
        String id = prefs.getString("uid_" + platform, null);
        if (id == null) {
            id = "standin-" + platform.name().toLowerCase() + "-" + UUID.randomUUID();
            prefs.edit().putString("uid_" + platform, id).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("unionid", id);
        data.put("openid", id);
        data.put("screen_name", "替身用户");
        data.put("profile_image_url", "");
        // QQ names the gender in words, the other platforms as 1 (male) or 0.
        data.put("gender", platform == SHARE_MEDIA.QQ ? "男" : "1");
        return data;
    }
}
