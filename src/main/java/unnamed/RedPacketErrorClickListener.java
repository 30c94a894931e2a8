/*
 * Forwards a dialog button click to RedPacketActivity.onDialogConfirm, passing on both the dialog
 * and the pressed action.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.RedPacketActivity;

/**
 * "Retry" of the failed red packet dialog: sends the packet again.
 */
public final class RedPacketErrorClickListener implements MaterialDialog.SingleButtonCallback {
    private final RedPacketActivity activity;

    private RedPacketErrorClickListener(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    /**
     * Returns a new listener for each call; it keeps the activity reachable for as long as the
     * dialog holds it.
     */
    public static MaterialDialog.SingleButtonCallback create(RedPacketActivity redPacketActivity) {
        return new RedPacketErrorClickListener(redPacketActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.onDialogConfirm(dialog, action);
    }
}
