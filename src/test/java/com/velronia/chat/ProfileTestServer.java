package com.velronia.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velronia.chat.bean.UserInfo;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ChatServer;
import unnamed.AppConfig;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tests' backend: the server stand-in on a free port, the app pointed at it, a signed-in user. */
final class ProfileTestServer {
    final ChatServer server = new ChatServer();
    String myId;
    String myToken;

    ProfileTestServer start() {
        server.start(0);
        CommonDevice.pointAt(server.baseUrl());
        return this;
    }

    void stop() {
        server.stop();
    }

    /** Registers and signs in the app's own user, as a login would leave it stored. */
    String signIn(String phone, String nickName) {
        myId = server.createUser(phone, nickName);
        myToken = server.login(myId);
        UserInfo me = new UserInfo();
        me.setUserId(myId);
        me.setAccessToken(myToken);
        me.setNickName(nickName);
        Context context = RuntimeEnvironment.getApplication();
        UserManager.saveUserInfo(context, me);
        AppConfig.setUserId(myId);
        return myId;
    }

    /** Another user, known to the server only. */
    String otherUser(String phone, String nickName) {
        return server.createUser(phone, nickName);
    }

    /** who follows whom, through the follow endpoint. */
    void follow(String who, String whom) {
        String token = who.equals(myId) ? myToken : server.login(who);
        postAs(who, token, "user/fousUser", "passivityFocusId", whom, "action", "1");
    }

    /** Calls an endpoint as the given user; returns the JSON answer. */
    String postAs(String userId, String token, String path, String... fields) {
        String[] all = new String[fields.length + 4];
        all[0] = "userId";
        all[1] = userId;
        all[2] = "accessToken";
        all[3] = token;
        System.arraycopy(fields, 0, all, 4, fields.length);
        return server.post(path, all);
    }

    /** Shows the fragment in a plain host activity, as MainActivity shows its tabs. */
    static AppCompatActivity show(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A tap; ButterKnife's click guard re-arms on the main looper, so it is run right after. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list inside an EasyRecyclerView, laid out so that its rows exist. */
    static RecyclerView list(View root, int id) {
        RecyclerView list = findList((ViewGroup) root.findViewById(id));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof ViewGroup && findList((ViewGroup) child) != null) return findList((ViewGroup) child);
        }
        return null;
    }

    /** The number of users in the list (its footers left out). */
    static int rows(View root, int id) {
        return ((RecyclerArrayAdapter) list(root, id).getAdapter()).getCount();
    }

    /** The nickname shown in a user row. */
    static String rowName(View root, int id, int position) {
        return text(list(root, id).findViewHolderForAdapterPosition(position).itemView, R.id.msg_nickname);
    }

    static void tapRow(View root, int id, int position) {
        click(list(root, id).findViewHolderForAdapterPosition(position).itemView);
    }

    /** The activity that the app started last, checked by class, and its "tagetId" extra. */
    static String openedProfile(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals("com.velronia.chat.ui.activity.FriendActivity", next.getComponent().getClassName());
        return next.getStringExtra("tagetId");
    }

    /** Whether a view with this text is showing in the activity's window (a snackbar's, for example). */
    static boolean shows(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
