package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingTextListenerB
        implements t.d {
    private final SettingActivity activity;

    private SettingTextListenerB(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.d create(SettingActivity settingActivity) {
        return new SettingTextListenerB(settingActivity);
    }

    /**
     * Video-price counterpart of SettingTextListenerC; the unparsed text and the dialog go to
     * onVideoPriceChanged without checks.
     */
    @Override
    public void a(t dialog, CharSequence charSequence) {
        this.activity.onVideoPriceChanged(dialog, charSequence);
    }
}
