package unnamed;

import com.velronia.chat.ui.activity.MainActivity;

public final class MainClickListener
        implements t.j {
    private final MainActivity activity;

    private MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static t.j create(MainActivity mainActivity) {
        return new MainClickListener(mainActivity);
    }

    /**
     * Both dialog and action go straight to onLogoutConfirmed; nothing here filters by action.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onLogoutConfirmed(dialog, action);
    }
}
