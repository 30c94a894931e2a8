package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerD
        implements t.j {
    private final SettingActivity activity;

    private SettingClickListenerD(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.j create(SettingActivity settingActivity) {
        return new SettingClickListenerD(settingActivity);
    }

    /**
     * Pairs with SettingTextListenerC: this one forwards the voice-price dialog click to
     * onVoicePriceConfirmed.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onVoicePriceConfirmed(dialog, action);
    }
}
