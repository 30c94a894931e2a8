/*
 * MaterialDialog input callback that hands the dialog and its entered text to
 * SettingActivity.onChatPriceChanged.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingTextListenerA
        implements MaterialDialog.InputCallback {
    private final SettingActivity activity;

    private SettingTextListenerA(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The private constructor leaves this factory as the only way in, typed as InputCallback.
     */
    public static MaterialDialog.InputCallback create(SettingActivity settingActivity) {
        return new SettingTextListenerA(settingActivity);
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        // The text arrives as a raw CharSequence with no parsing or trimming here, so any numeric
        // check is left to the activity.
        this.activity.onChatPriceChanged(dialog, charSequence);
    }
}
