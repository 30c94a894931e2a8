package unnamed;

import com.velronia.chat.ui.activity.FriendActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FriendClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final FriendActivity activity;

    private FriendClickListener(FriendActivity friendActivity) {
        this.activity = friendActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(FriendActivity friendActivity) {
        return new FriendClickListener(friendActivity);
    }

    /**
     * Forwards the dialog and action untouched to onRechargeClick; this class adds no logic of
     * its own.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onRechargeClick(dialog, action);
    }
}
