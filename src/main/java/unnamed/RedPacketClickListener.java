/*
 * MaterialDialog button callback that forwards the click, with its dialog and DialogAction, to a
 * RedPacketActivity method.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.RedPacketActivity;

public final class RedPacketClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final RedPacketActivity activity;

    private RedPacketClickListener(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to make an instance; it is typed
     * as SingleButtonCallback for use as a dialog button callback.
     */
    public static MaterialDialog.SingleButtonCallback create(RedPacketActivity redPacketActivity) {
        return new RedPacketClickListener(redPacketActivity);
    }

    /**
     * Routes this dialog click to onDialogConfirm; RedPacketRechargeClickListener targets
     * onRechargeConfirm, so keep the two apart.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // No check of which action was pressed happens here, so the target method receives every
        // press this callback is bound to.
        this.activity.onDialogConfirm(dialog, action);
    }
}
