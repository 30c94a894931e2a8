/*
 * Toggles the rows of the voice settings screen and checks the server, the stored user and the
 * push state. The voice and video switches go to the server as "1" or "0". The third row flips a
 * local do-not-disturb flag, and the IM push service moves with it.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.velronia.chat.ui.activity.VoiceSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsSwitchTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void rowsToggleCallSwitchesAndNoDisturbing() {
        VoiceSettingActivity activity = Robolectric.setupActivity(VoiceSettingActivity.class);
        // Each click sends the new switch value to the server. The stored user is updated after
        // the reply, so the checks below wait.
        click(activity, R.id.tyt_close_voice);
        click(activity, R.id.tyt_close_video);
        // One click each turns both switches to 1, and a second click on video turns it back to 0.
        waitUntil(() -> support.field("voiceSwitch").equals("1") && support.field("videoSwitch").equals("1"));
        assertEquals(1, UserPrefs.getUserInfo(activity).getVoiceSwitch());
        click(activity, R.id.tyt_close_video);
        waitUntil(() -> support.field("videoSwitch").equals("0"));

        // Per the asserts, this row toggles the down-time flag, and push is turned off while the
        // flag is set. Both effects are checked right after the click, with no wait.
        click(activity, R.id.lyt_voice_chat_price);
        assertTrue(UserPrefs.isDownTimeToggle(activity));
        assertFalse(NIMClient.getService(MixPushService.class).isEnable());
        click(activity, R.id.lyt_voice_chat_price);
        assertFalse(UserPrefs.isDownTimeToggle(activity));
        assertTrue(NIMClient.getService(MixPushService.class).isEnable());
    }
}
