package unnamed;

import com.velronia.chat.ui.activity.ApproveActivity;

public final class ApproveDialogClickListener implements t.j {
    private final ApproveActivity activity;

    private ApproveDialogClickListener(ApproveActivity activity) {
        this.activity = activity;
    }

    public static t.j create(ApproveActivity activity) {
        return new ApproveDialogClickListener(activity);
    }

    @Override
    public void onClick(t dialog, p which) {
        // The dialog click confirms the revoke; the activity receives both the dialog and which
        // button.
        activity.onRevokeConfirmed(dialog, which);
    }
}
