/*
 * Binds a MaterialDialog list choice to one row of a MsgFragment: the row position is fixed when
 * create builds the listener, and each selection calls onContactActionSelected with that position,
 * then the dialog, item view, chosen index and text.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.ui.fragment.MsgFragment;

public final class MsgFragmentItemListener implements MaterialDialog.ListCallback {
    private final MsgFragment fragment;
    private final int position;

    private MsgFragmentItemListener(MsgFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static MaterialDialog.ListCallback create(MsgFragment fragment, int position) {
        return new MsgFragmentItemListener(fragment, position);
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        fragment.onContactActionSelected(position, dialog, itemView, which, text);
    }
}
