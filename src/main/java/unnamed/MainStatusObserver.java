/*
 * NIM SDK observer that casts each event to StatusCode and passes it to
 * MainActivity.onStatusChanged.
 */
package unnamed;

import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public final class MainStatusObserver
        implements Observer {
    private final MainActivity activity;

    private MainStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Observer create(MainActivity mainActivity) {
        return new MainStatusObserver(mainActivity);
    }

    @Override
    public void onEvent(Object obj) {
        // The cast is unchecked. Registering this for any event type other than StatusCode throws
        // ClassCastException when an event arrives.
        this.activity.onStatusChanged((StatusCode) obj);
    }
}
