/*
 * Forwards a MaterialDialog button press to CircleMessageListActivity.onClearConfirmed with the
 * dialog and the pressed action. It reacts to whichever button it is registered on, so the code
 * building the dialog chooses which press triggers it.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.ui.activity.CircleMessageListActivity;

public final class CircleMessageDialogClickListener implements MaterialDialog.SingleButtonCallback {
    private final CircleMessageListActivity activity;

    private CircleMessageDialogClickListener(CircleMessageListActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(CircleMessageListActivity activity) {
        return new CircleMessageDialogClickListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onClearConfirmed(dialog, which);
    }
}
