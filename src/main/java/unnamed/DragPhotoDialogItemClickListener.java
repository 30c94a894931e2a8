package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.DragPhotoActivity$11;

public final class DragPhotoDialogItemClickListener implements t.e {
    private final DragPhotoActivity$11 listener;
    /**
     * Bound at creation and passed first with every selection, so one listener serves one tag.
     */
    private final String tag;

    private DragPhotoDialogItemClickListener(DragPhotoActivity$11 listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    public static t.e create(DragPhotoActivity$11 listener, String tag) {
        return new DragPhotoDialogItemClickListener(listener, tag);
    }

    @Override
    public void a(t dialog, View view, int which, CharSequence text) {
        listener.onDialogItemSelected(tag, dialog, view, which, text);
    }
}
