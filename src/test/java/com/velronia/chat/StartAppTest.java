/*
 * Starts the app with a user already in prefs. It checks that startup logs that user into the IM
 * SDK and that incoming calls follow the stored switches. StoredUserApplication writes the user
 * before super.onCreate, so ChatApplication finds it as it would on a later launch. With the voice
 * switch at 1, an audio call starts no screen, while a video call opens AVChatActivity.
 */
package com.velronia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppConfig;
import unnamed.UserPrefs;

/** J1: the app's start logs the stored user in to IM and answers incoming calls by the stored switches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartAppTest.StoredUserApplication.class)
public class StartAppTest {

    /** The app as a later start finds it: a user stored by an earlier login, voice calls switched off. */
    public static class StoredUserApplication extends ChatApplication {
        @Override
        public void onCreate() {
            UserInfo user = new UserInfo();
            user.setUserId("u100");
            user.setAccessToken("t100");
            user.setVoiceSwitch(1);
            UserPrefs.saveUserInfo(this, user);
            // The user must be saved before super.onCreate, so the application's startup finds it.
            super.onCreate();
        }
    }

    @Test
    public void startLogsStoredUserInAndRingsOnlyForSwitchedOnCalls() {
        // Idles the main looper so login work posted during startup completes before the status is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals("u100", NIMClient.getAccount());
        // The app's own configuration must carry the same user id as the IM login.
        assertEquals("u100", AppConfig.getUserId());

        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();
        Peer.call("u200", AVChatType.AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity means the audio call did not ring.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Hanging up and idling clears the first call before the second one comes in.
        Peer.hangUp();
        shadowOf(Looper.getMainLooper()).idle();

        Peer.call("u200", AVChatType.VIDEO);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), started.getComponent().getClassName());
    }
}
