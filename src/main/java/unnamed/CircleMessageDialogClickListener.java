package unnamed;

import com.velronia.chat.ui.activity.CircleMessageLIstActivity;

public final class CircleMessageDialogClickListener implements t.j {
    private final CircleMessageLIstActivity activity;

    private CircleMessageDialogClickListener(CircleMessageLIstActivity activity) {
        this.activity = activity;
    }

    public static t.j create(CircleMessageLIstActivity activity) {
        return new CircleMessageDialogClickListener(activity);
    }

    @Override
    public void onClick(t dialog, p which) {
        // The clear runs only through the activity, after the user confirms the dialog.
        activity.onClearConfirmed(dialog, which);
    }
}
