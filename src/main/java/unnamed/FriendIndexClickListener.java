package unnamed;

import com.velronia.chat.ui.activity.FriendActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class FriendIndexClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final FriendActivity activity;
    /**
     * Both ints are fixed at creation and passed back to onStartCallClick in this order, ahead of
     * dialog and action.
     */
    private final int first;
    private final int second;

    private FriendIndexClickListener(FriendActivity friendActivity, int first, int second) {
        this.activity = friendActivity;
        this.first = first;
        this.second = second;
    }

    public static MaterialDialog.SingleButtonCallback create(FriendActivity friendActivity, int first, int second) {
        return new FriendIndexClickListener(friendActivity, first, second);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onStartCallClick(this.first, this.second, dialog, action);
    }
}
