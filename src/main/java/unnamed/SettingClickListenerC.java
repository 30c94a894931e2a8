package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerC
        implements t.j {
    private final SettingActivity activity;

    private SettingClickListenerC(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.j create(SettingActivity settingActivity) {
        return new SettingClickListenerC(settingActivity);
    }

    /**
     * Pairs with SettingTextListenerB: this one forwards the video-price dialog click to
     * onVideoPriceConfirmed.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onVideoPriceConfirmed(dialog, action);
    }
}
