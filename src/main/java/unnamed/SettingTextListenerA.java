package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingTextListenerA
        implements t.d {
    private final SettingActivity activity;

    private SettingTextListenerA(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.d create(SettingActivity settingActivity) {
        return new SettingTextListenerA(settingActivity);
    }

    /**
     * Chat-price counterpart of the other text listeners; the unparsed text and the dialog go to
     * onChatPriceChanged without checks.
     */
    @Override
    public void a(t dialog, CharSequence charSequence) {
        this.activity.onChatPriceChanged(dialog, charSequence);
    }
}
