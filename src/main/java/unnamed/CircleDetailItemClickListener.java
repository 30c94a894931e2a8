/*
 * Binds a list position to a MaterialDialog list callback. create stores the position known when
 * the dialog is built, and onSelection puts it in front of the chosen item's dialog, view, index
 * and text when calling CircleDetailActivity.onCommentDialogClick.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import android.view.View;

import com.velronia.chat.ui.activity.CircleDetailActivity;

public final class CircleDetailItemClickListener implements MaterialDialog.ListCallback {
    private final CircleDetailActivity activity;
    private final int position;

    private CircleDetailItemClickListener(CircleDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static MaterialDialog.ListCallback create(CircleDetailActivity activity, int position) {
        return new CircleDetailItemClickListener(activity, position);
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        activity.onCommentDialogClick(position, dialog, view, which, text);
    }
}
