package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingTextListenerC
        implements t.d {
    private final SettingActivity activity;

    private SettingTextListenerC(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.d create(SettingActivity settingActivity) {
        return new SettingTextListenerC(settingActivity);
    }

    /**
     * The text arrives unparsed; this class passes it and the dialog to onVoicePriceChanged
     * without any checks.
     */
    @Override
    public void a(t dialog, CharSequence charSequence) {
        this.activity.onVoicePriceChanged(dialog, charSequence);
    }
}
