package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ui.activity.RedPacketActivity;

public final class RedPacketClickListenerB
        implements MaterialDialog.SingleButtonCallback {
    private final RedPacketActivity activity;

    private RedPacketClickListenerB(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(RedPacketActivity redPacketActivity) {
        return new RedPacketClickListenerB(redPacketActivity);
    }

    /**
     * Routes this dialog click to onDialogShow, unlike RedPacketClickListener, which calls
     * onDialogConfirm.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onDialogShow(dialog, action);
    }
}
