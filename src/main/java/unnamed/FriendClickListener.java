package unnamed;

import com.velronia.chat.ui.activity.FriendActivity;

public final class FriendClickListener
        implements t.j {
    private final FriendActivity activity;

    private FriendClickListener(FriendActivity friendActivity) {
        this.activity = friendActivity;
    }

    public static t.j create(FriendActivity friendActivity) {
        return new FriendClickListener(friendActivity);
    }

    /**
     * Forwards the dialog and action untouched to onDialogConfirmed; this class adds no logic of
     * its own.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onDialogConfirmed(dialog, action);
    }
}
