/*
 * Drives the settings screen through its input dialogs and checks what reaches the server, the
 * labels and the stored user info. Each price row opens a MaterialDialog whose text field the
 * helper fills. Confirming the dialog sends the price, which the test reads back with
 * SettingsTestSupport.field. The other tests cover logout, which must wipe the stored user and
 * hand over to the login screen, and the upper limit on the message price, which must block
 * confirmation.
 */
package com.velronia.chat;

import static com.velronia.chat.SettingsTestSupport.click;
import static com.velronia.chat.SettingsTestSupport.text;
import static com.velronia.chat.SettingsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsPriceTest {
    private SettingsTestSupport support;

    @Before
    public void setUp() {
        support = new SettingsTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Clicks a row, takes the dialog that click just opened (the latest one Robolectric recorded)
     * and fills its field without confirming. Callers can then press a button or inspect the
     * field's validation.
     */
    private MaterialDialog typeInto(SettingActivity activity, int row, String input) {
        click(activity, row);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(input);
        return dialog;
    }

    @Test
    public void pricesGoToTheServerAndTheLabels() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        typeInto(activity, R.id.lyt_voicePriceItem, "12.34").getActionButton(DialogAction.POSITIVE).performClick();
        typeInto(activity, R.id.lyt_videoPriceItem, "20").getActionButton(DialogAction.POSITIVE).performClick();
        typeInto(activity, R.id.lyt_chatPriceItem, ".5").getActionButton(DialogAction.POSITIVE).performClick();
        // Worked values: "12.34" comes back as "12.3", "20" as "20.0" and ".5" as "0.5". The
        // expected strings are what remains after the round trip through the app and the server.
        waitUntil(() -> support.field("letterNum").equals("0.5") && support.field("videoNum").equals("20.0"));
        assertEquals("12.3", support.field("voiceNum"));
        // The labels show the same one-decimal values followed by their units, per minute for
        // voice and per message for chat.
        assertEquals("12.3 元/分钟", text(activity, R.id.tv_voicePrice));
        assertEquals("0.5 元/条", text(activity, R.id.tv_chatPrice));
        // The stored copy of the user is updated separately from the server call, so it needs its
        // own wait.
        waitUntil(() -> UserPrefs.getUserInfo(activity).getLetterNum() == 0.5);
        assertEquals(20.0, UserPrefs.getUserInfo(activity).getVideoNum(), 0);
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.btn_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(UserPrefs.hasUserInfo(activity));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChatPriceAboveTenCannotBeConfirmed() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // 10.1 is just over the limit of 10. The dialog reacts while text is entered, showing the
        // error and disabling confirmation before any click.
        MaterialDialog dialog = typeInto(activity, R.id.lyt_chatPriceItem, "10.1");
        assertEquals("私信价格不能超过 10 元", dialog.getInputEditText().getError().toString());
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
    }
}
