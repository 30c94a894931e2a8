package unnamed;

import com.velronia.chat.ui.activity.FriendActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FriendStartCallClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final FriendActivity activity;
    /**
     * The minutes and call type are fixed at creation and passed back to onStartCallClick in this
     * order, ahead of dialog and action.
     */
    private final int minutes;
    private final int callType;

    private FriendStartCallClickListener(FriendActivity friendActivity, int minutes, int callType) {
        this.activity = friendActivity;
        this.minutes = minutes;
        this.callType = callType;
    }

    public static MaterialDialog.SingleButtonCallback create(FriendActivity friendActivity, int minutes, int callType) {
        return new FriendStartCallClickListener(friendActivity, minutes, callType);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onStartCallClick(this.minutes, this.callType, dialog, action);
    }
}
