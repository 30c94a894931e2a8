package unnamed;

import com.velronia.chat.ui.activity.PublishCircleActivity;

public final class PublishCircleClickListener
        implements t.j {
    private final PublishCircleActivity activity;

    private PublishCircleClickListener(PublishCircleActivity publishCircleActivity) {
        this.activity = publishCircleActivity;
    }

    public static t.j create(PublishCircleActivity publishCircleActivity) {
        return new PublishCircleClickListener(publishCircleActivity);
    }

    /**
     * The dialog click goes to onPhotoDialogConfirmed with the original dialog and action,
     * unchanged.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onPhotoDialogConfirmed(dialog, action);
    }
}
