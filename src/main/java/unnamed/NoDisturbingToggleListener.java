/*
 * Toggle-button listener that hands each new on/off state to VoiceSettingActivity.setNoDisturbing.
 */
package unnamed;

import com.velronia.chat.ui.activity.VoiceSettingActivity;
import com.zcw.togglebutton.ToggleButton;

public final class NoDisturbingToggleListener
        implements ToggleButton.OnToggleChanged {
    private final VoiceSettingActivity activity;

    private NoDisturbingToggleListener(VoiceSettingActivity voiceSettingActivity) {
        this.activity = voiceSettingActivity;
    }

    /**
     * Private constructor plus factory: instances exist only as the OnToggleChanged interface.
     */
    public static ToggleButton.OnToggleChanged create(VoiceSettingActivity voiceSettingActivity) {
        return new NoDisturbingToggleListener(voiceSettingActivity);
    }

    @Override
    public void onToggle(boolean on) {
        // The boolean goes through as is, with no comparison against the previous state, so a
        // repeated state is passed on again.
        this.activity.setNoDisturbing(on);
    }
}
