/*
 * NIM SDK observer that casts each event to CustomNotification and passes it to
 * MainActivity.onCustomNotification.
 */
package unnamed;

import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

public final class MainNotificationObserver
        implements Observer {
    private final MainActivity activity;

    private MainNotificationObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Observer create(MainActivity mainActivity) {
        return new MainNotificationObserver(mainActivity);
    }

    @Override
    public void onEvent(Object obj) {
        // The cast is unchecked. If this observer is registered for events of another type, the
        // first such event throws ClassCastException.
        this.activity.onCustomNotification((CustomNotification) obj);
    }
}
