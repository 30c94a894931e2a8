/*
 * Forwards a red packet dialog button click to RedPacketActivity.onRechargeConfirm, keeping the
 * dialog and the pressed action.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.RedPacketActivity;

public final class RedPacketRechargeClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final RedPacketActivity activity;

    private RedPacketRechargeClickListener(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    /**
     * Creates a new instance bound to the given activity. The same activity also backs
     * RedPacketErrorClickListener, so the two listeners differ only in the method they call.
     */
    public static MaterialDialog.SingleButtonCallback create(RedPacketActivity redPacketActivity) {
        return new RedPacketRechargeClickListener(redPacketActivity);
    }

    /**
     * Routes this dialog click to onRechargeConfirm, unlike RedPacketClickListener, which calls
     * onDialogConfirm.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onRechargeConfirm(dialog, action);
    }
}
