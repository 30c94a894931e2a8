package unnamed;

import com.velronia.chat.ui.activity.SettingActivity;

public final class SettingClickListenerB
        implements t.j {
    private final SettingActivity activity;

    private SettingClickListenerB(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public static t.j create(SettingActivity settingActivity) {
        return new SettingClickListenerB(settingActivity);
    }

    /**
     * Pairs with SettingTextListenerA: this one forwards the chat-price dialog click to
     * onChatPriceConfirmed.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onChatPriceConfirmed(dialog, action);
    }
}
