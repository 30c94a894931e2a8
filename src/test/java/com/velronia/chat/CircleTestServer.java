package com.velronia.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.velronia.chat.bean.UserInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import server.ChatServer;
import unnamed.AppConfig;
import unnamed.UserManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tests' backend: the server stand-in on a free port, the app pointed at it, a signed-in user. */
final class CircleTestServer {
    final ChatServer server = new ChatServer();
    String me;
    String token;

    CircleTestServer start() {
        server.start(0);
        CommonDevice.pointAt(server.baseUrl());
        return this;
    }

    void stop() {
        server.stop();
    }

    /** Registers and signs in the app's own user, as a login leaves it stored. */
    String signIn(String phone, String nickName) {
        me = server.createUser(phone, nickName);
        UserInfo info = new UserInfo();
        info.setUserId(me);
        token = server.login(me);
        info.setAccessToken(token);
        info.setNickName(nickName);
        Context context = RuntimeEnvironment.getApplication();
        UserManager.saveUserInfo(context, info);
        AppConfig.setUserId(me);
        return me;
    }

    String user(String phone, String nickName) {
        return server.createUser(phone, nickName);
    }

    /** Makes the signed-in user follow another one. */
    void follow(String other) {
        server.post("user/fousUser", "userId", me, "accessToken", token, "passivityFocusId", other, "action", "1");
    }

    /** Calls an endpoint and returns the answer's object field as JSON text. */
    String object(String path, String... fields) {
        try {
            return String.valueOf(new JSONObject(server.post(path, fields)).opt("object"));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Publishes a text post as the given user and returns its id. */
    String publish(String userId, String text) {
        server.post("sendFriendCircleMessages", "userId", userId, "messages", text);
        return newestPostOf(userId);
    }

    /** Publishes a photo post as the given user, a multipart call as the app makes, and returns its id. */
    String publishPhoto(String userId) throws IOException {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId", userId)
                .addFormDataPart("picture", "photo.png", RequestBody.create(null, new byte[]{(byte) 0x89, 'P', 'N', 'G'}))
                .build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "sendFriendCircleMessages").post(body).build())
                .execute().close();
        return newestPostOf(userId);
    }

    /**
     * The screen is made again (as on a rotation) while the gallery it opened is shown; then the
     * gallery and the cropper answer the new screen with a photo.
     */
    static <A extends Activity> A pickAcrossRotation(ActivityController<A> screen) throws Exception {
        // FileProvider keeps the folders of the JVM's first test; each test has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        IntentForResult gallery = shadowOf(screen.get()).getNextStartedActivityForResult();
        A again = screen.recreate().get();
        File photo = new File(again.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(again).callOnActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        IntentForResult crop = shadowOf(again).getNextStartedActivityForResult();
        assertNotNull("the cropper opens", crop);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(again).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().setData(out));
        return again;
    }

    String newestPostOf(String userId) {
        try {
            return new JSONObject(server.post("findOneFriendCircle", "otherUserId", userId, "userId", userId,
                    "currentPage", "0", "pageSize", "1")).getJSONArray("object").getJSONObject(0).getString("messagesId");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The RecyclerView inside a list view of the screen. */
    static android.support.v7.widget.RecyclerView recycler(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) return (android.support.v7.widget.RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
