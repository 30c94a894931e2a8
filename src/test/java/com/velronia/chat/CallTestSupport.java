package com.velronia.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ChatServer;
import unnamed.AppConfig;
import unnamed.UserManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The call tests' backend and accounts: the server stand-in on a free port, me signed in, a peer. */
final class CallTestSupport {
    final ChatServer server = new ChatServer();
    String me;
    String meToken;

    CallTestSupport start() {
        server.start(0);
        CommonDevice.pointAt(server.baseUrl());
        return this;
    }

    void stop() {
        server.stop();
    }

    /** Registers and signs in the app's own user (server and IM), as a login leaves it stored. */
    UserInfo signIn(String phone, String nickName) {
        me = server.createUser(phone, nickName);
        meToken = server.login(me);
        UserInfo info = new UserInfo();
        info.setUserId(me);
        info.setAccessToken(meToken);
        info.setNickName(nickName);
        Context context = RuntimeEnvironment.getApplication();
        UserManager.saveUserInfo(context, info);
        AppConfig.setUserId(me);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, me));
        idle();
        return info;
    }

    /** Another user with voice and video prices (per minute), known to the IM side by name. */
    String peer(String phone, String nickName, String voiceNum, String videoNum) {
        String id = server.createUser(phone, nickName);
        String token = server.login(id);
        server.post("user/modifySettingVoice", "userId", id, "accessToken", token, "voiceNum", voiceNum);
        server.post("user/modifySettingVideo", "userId", id, "accessToken", token, "videoNum", videoNum);
        server.post("user/userVersion", "userId", id, "userVersion", "1.3.0");
        Peer.setUserInfo(id, nickName, "");
        return id;
    }

    /** Starts the activity and shows its window, as the window manager does on a device (Chronometers run only then). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        idle();
        return activity;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
