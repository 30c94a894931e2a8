/*
 * MaterialDialog button callback that forwards the click to SettingActivity.onLogoutConfirmed.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerA
        implements MaterialDialog.SingleButtonCallback {
    private final SettingActivity activity;

    private SettingClickListenerA(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The constructor is private, so instances come only from here. Each of the four Setting click
     * listeners targets a different activity method, so pick the one that matches the dialog.
     */
    public static MaterialDialog.SingleButtonCallback create(SettingActivity settingActivity) {
        return new SettingClickListenerA(settingActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The dialog and the pressed DialogAction are both passed on, with no button filtering
        // here.
        this.activity.onLogoutConfirmed(dialog, action);
    }
}
