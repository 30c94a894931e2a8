/*
 * Lets several list dialogs share one handler. create pairs an ItemSelectedListener with a tag,
 * and each selection forwards that tag together with the dialog, item view, index and text. The
 * receiver can then tell from the tag which dialog the choice came from.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DragPhotoDialogItemClickListener implements MaterialDialog.ListCallback {
    private final ItemSelectedListener listener;
    private final String tag;

    private DragPhotoDialogItemClickListener(ItemSelectedListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public static MaterialDialog.ListCallback create(ItemSelectedListener listener, String tag) {
        return new DragPhotoDialogItemClickListener(listener, tag);
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        listener.onDialogItemSelected(tag, dialog, view, which, text);
    }

    /**
     * Receives the tag and the chosen item of a list dialog.
     */
    public interface ItemSelectedListener {
        void onDialogItemSelected(String tag, MaterialDialog dialog, View view, int which, CharSequence text);
    }
}
