package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerA
        implements t.j {
    private final SettingActivity activity;

    private SettingClickListenerA(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.j create(SettingActivity settingActivity) {
        return new SettingClickListenerA(settingActivity);
    }

    /**
     * Unlike the other Setting click listeners, this one handles no price; it forwards to
     * onLogoutConfirmed.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onLogoutConfirmed(dialog, action);
    }
}
