package unnamed;

import com.velronia.chat.ui.activity.VoiceSettingActivity;
import com.zcw.togglebutton.ToggleButton;

public final class VoiceSettingToggleListenerC
        implements ToggleButton.a {
    private final VoiceSettingActivity activity;

    private VoiceSettingToggleListenerC(VoiceSettingActivity voiceSettingActivity) {
        this.activity = voiceSettingActivity;
    }

    public static ToggleButton.a create(VoiceSettingActivity voiceSettingActivity) {
        return new VoiceSettingToggleListenerC(voiceSettingActivity);
    }

    /**
     * The toggle state goes unchanged to setCloseVoice; each VoiceSetting listener targets one
     * setting, so swapping them mixes settings up.
     */
    @Override
    public void a(boolean on) {
        this.activity.setCloseVoice(on);
    }
}
