package unnamed;

import com.velronia.chat.ui.activity.FriendActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FriendStartCallClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final FriendActivity activity;
    /**
     * The price and call type are fixed at creation and passed back to onStartCallClick in this
     * order, ahead of dialog and action.
     */
    private final int price;
    private final int callType;

    private FriendStartCallClickListener(FriendActivity friendActivity, int price, int callType) {
        this.activity = friendActivity;
        this.price = price;
        this.callType = callType;
    }

    public static MaterialDialog.SingleButtonCallback create(FriendActivity friendActivity, int price, int callType) {
        return new FriendStartCallClickListener(friendActivity, price, callType);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onStartCallClick(this.price, this.callType, dialog, action);
    }
}
