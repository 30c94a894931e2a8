/*
 * MaterialDialog button callback that hands the click to MainActivity.onLogoutConfirmed.
 */
package unnamed;

import com.velronia.chat.ui.activity.MainActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class MainClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final MainActivity activity;

    private MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * The private constructor and this factory expose the listener only as a SingleButtonCallback.
     */
    public static MaterialDialog.SingleButtonCallback create(MainActivity mainActivity) {
        return new MainClickListener(mainActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // Both the dialog and the pressed DialogAction are forwarded. No button check happens
        // here, so any such check belongs to the activity.
        this.activity.onLogoutConfirmed(dialog, action);
    }
}
