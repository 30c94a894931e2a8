/*
 * MaterialDialog button callback that passes the click to
 * PublishCircleActivity.onPhotoDialogConfirmed.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.ui.activity.PublishCircleActivity;

public final class PublishCircleClickListener
        implements MaterialDialog.SingleButtonCallback {
    private final PublishCircleActivity activity;

    private PublishCircleClickListener(PublishCircleActivity publishCircleActivity) {
        this.activity = publishCircleActivity;
    }

    /**
     * The private constructor means instances come only from here, exposed as a
     * SingleButtonCallback.
     */
    public static MaterialDialog.SingleButtonCallback create(PublishCircleActivity publishCircleActivity) {
        return new PublishCircleClickListener(publishCircleActivity);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The dialog and the pressed DialogAction are both forwarded. No button filtering happens
        // here, so a negative or neutral press reaches the activity too if this is bound to those
        // buttons.
        this.activity.onPhotoDialogConfirmed(dialog, action);
    }
}
