/*
 * Provides a single shared, stateless MediaPlayer completion listener. Each completion passes the
 * finished player to the static CaptureActivity.rewindBeep, so the listener holds no reference to
 * any activity.
 */
package unnamed;

import android.media.MediaPlayer;

import com.velronia.chat.ui.activity.CaptureActivity;

public final class CaptureCompletionListener implements MediaPlayer.OnCompletionListener {
    private static final CaptureCompletionListener INSTANCE = new CaptureCompletionListener();

    private CaptureCompletionListener() {
    }

    public static MediaPlayer.OnCompletionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        CaptureActivity.rewindBeep(mediaPlayer);
    }
}
