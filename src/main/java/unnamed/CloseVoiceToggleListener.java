package unnamed;

import com.velronia.chat.ui.activity.VoiceSettingActivity;
import com.zcw.togglebutton.ToggleButton;

public final class CloseVoiceToggleListener
        implements ToggleButton.OnToggleChanged {
    private final VoiceSettingActivity activity;

    private CloseVoiceToggleListener(VoiceSettingActivity voiceSettingActivity) {
        this.activity = voiceSettingActivity;
    }

    public static ToggleButton.OnToggleChanged create(VoiceSettingActivity voiceSettingActivity) {
        return new CloseVoiceToggleListener(voiceSettingActivity);
    }

    /**
     * The toggle state goes unchanged to setCloseVoice; each VoiceSetting listener targets one
     * setting, so swapping them mixes settings up.
     */
    @Override
    public void onToggle(boolean on) {
        this.activity.setCloseVoice(on);
    }
}
