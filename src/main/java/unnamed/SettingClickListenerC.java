/*
 * MaterialDialog button callback that forwards the click to SettingActivity.onVideoPriceConfirmed.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerC
        implements MaterialDialog.SingleButtonCallback {
    private final SettingActivity activity;

    private SettingClickListenerC(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The constructor is private, so instances come only from here. It differs from its sibling
     * Setting click listeners only in the activity method it calls.
     */
    public static MaterialDialog.SingleButtonCallback create(SettingActivity settingActivity) {
        return new SettingClickListenerC(settingActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The dialog and the pressed DialogAction are both passed on, with no button filtering
        // here.
        this.activity.onVideoPriceConfirmed(dialog, action);
    }
}
