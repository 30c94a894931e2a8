/*
 * Bridges a MaterialDialog single-button callback to ApproveActivity. create wraps the activity,
 * and each press of the button this callback is attached to is forwarded, with its dialog and
 * action, to onRevokeConfirmed, which decides what the press does.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.ApproveActivity;

public final class ApproveDialogClickListener implements MaterialDialog.SingleButtonCallback {
    private final ApproveActivity activity;

    private ApproveDialogClickListener(ApproveActivity activity) {
        this.activity = activity;
    }

    public static MaterialDialog.SingleButtonCallback create(ApproveActivity activity) {
        return new ApproveDialogClickListener(activity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.onRevokeConfirmed(dialog, which);
    }
}
