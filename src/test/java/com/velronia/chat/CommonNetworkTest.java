/*
 * Each test starts a fresh ChatServer and a user who is signed in on it. publish saves that user,
 * opens PublishCircleActivity, taps publish and waits for the waiting dialog to close. The first
 * two tests check that an error code leaves the screen open without a snackbar, and that an
 * unreachable server shows the failed-publish text. The last two call the network layer directly:
 * a Retrofit service declared here reads the Cache-Control header, and a one-off JDK HttpServer
 * sends a single byte to an HttpRequestTask.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.PublishCircleActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import server.ChatServer;
import unnamed.ApiPaths;
import unnamed.HttpRequestTask;
import unnamed.RetrofitClient;
import unnamed.UserPrefs;

/** A server answer with an error code, and a server out of reach, both end in the caller's error path; an answer comes whole, with the cache policy. */
@RunWith(RobolectricTestRunner.class)
public class CommonNetworkTest {

    private ChatServer server;
    private UserInfo user;

    @Before
    public void setUp() {
        server = CommonDevice.startServer();
        user = new UserInfo();
        user.setUserId(server.createUser("13800000021", "小周"));
        user.setAccessToken(server.login(user.getUserId()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saves the user before the screen starts, so the user is already stored when the screen is
     * created. It then types the text, taps publish, requires the waiting dialog to be showing at
     * once, and runs the looper until that dialog closes.
     */
    private PublishCircleActivity publish(String text) {
        UserPrefs.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        PublishCircleActivity screen = CommonDevice.start(PublishCircleActivity.class);
        ((EditText) CommonDevice.find(screen, "et_content")).setText(text);
        CommonDevice.tap(screen, "mb_publish");
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        CommonDevice.until(() -> !waiting.isShowing());
        return screen;
    }

    @Test
    public void errorCodeKeepsThePostScreenOpen() {
        // This id was never created on the server, so the publish call carries an unknown user
        // while the token is still a real one.
        user.setUserId("u-unknown");
        PublishCircleActivity screen = publish("今天天气不错");
        // Extra looper time, so that a late finish or snackbar would show up before the checks.
        CommonDevice.settle(100);
        assertFalse(screen.isFinishing());
        assertNull(CommonDevice.find(screen, "snackbar_text"));
    }

    @Test
    public void unreachableServerShowsThatPublishingFailed() {
        // With the server stopped, the publish call fails to connect.
        server.stop();
        PublishCircleActivity screen = publish("今天天气不错");
        TextView snackbar = (TextView) CommonDevice.find(screen, "snackbar_text");
        assertEquals(screen.getString(R.string.activity_publish_circle_failed), snackbar.getText().toString());
        assertFalse(screen.isFinishing());
    }

    /**
     * A Retrofit service declared for this test. It sends a GET for ApiPaths.START_IMAGE against
     * the base URL that startServer set.
     */
    interface StartImage {
        @GET(ApiPaths.START_IMAGE)
        Call<ResponseBody> get();
    }

    @Test
    public void answerCarriesTheCachePolicy() throws IOException {
        // execute runs the call on the test thread, so no looper steps are needed before reading
        // the headers.
        retrofit2.Response<ResponseBody> answer = RetrofitClient.getInstance().createService(StartImage.class).get().execute();
        assertEquals("public, max-age=0", answer.headers().get("Cache-Control"));
    }

    @Test
    public void oneByteAnswerReachesTheParser() throws Exception {
        // Port 0 binds a free loopback port, and a backlog of 0 leaves the queue length to the
        // system default.
        HttpServer oneByte = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        oneByte.createContext("/", exchange -> {
            // The headers declare a length of 1, then the single byte '1' is written: the smallest
            // non-empty body.
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write('1');
            exchange.close();
        });
        oneByte.start();
        String address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + oneByte.getAddress().getPort() + "/";
        try {
            // getParamPart gives "key=1" when not encoded and an empty string when encoded.
            // parseResult returns the body unchanged, so the assertion sees the raw text.
            HttpRequestTask<String, String> task = new HttpRequestTask<String, String>("query", null) {
                @Override
                protected String getUrl() {
                    return address;
                }

                @Override
                protected String getParamPart(boolean encoded) {
                    return encoded ? "" : "key=1";
                }

                @Override
                protected String parseResult(String body) {
                    return body;
                }
            };
            // The one-byte body must come back whole as the string "1".
            assertEquals("1", task.execute());
        } finally {
            // stop(0) shuts down without waiting for open exchanges; it sits in finally so the
            // port is released even when the assertion fails.
            oneByte.stop(0);
        }
    }
}
