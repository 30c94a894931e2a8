package unnamed;

import com.velronia.chat.ui.activity.VoiceSettingActivity;
import com.zcw.togglebutton.ToggleButton;

public final class CloseVideoToggleListener
        implements ToggleButton.OnToggleChanged {
    private final VoiceSettingActivity activity;

    private CloseVideoToggleListener(VoiceSettingActivity voiceSettingActivity) {
        this.activity = voiceSettingActivity;
    }

    public static ToggleButton.OnToggleChanged create(VoiceSettingActivity voiceSettingActivity) {
        return new CloseVideoToggleListener(voiceSettingActivity);
    }

    /**
     * Passes the boolean named on straight to setCloseVideo; this listener neither inverts nor
     * stores it.
     */
    @Override
    public void onToggle(boolean on) {
        this.activity.setCloseVideo(on);
    }
}
