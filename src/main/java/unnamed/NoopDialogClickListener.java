/*
 * Supplies one shared MaterialDialog button callback whose onClick does nothing, for dialogs whose
 * button needs no action. getInstance returns the same stateless object every time.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

final class NoopDialogClickListener implements MaterialDialog.SingleButtonCallback {
    private static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    private NoopDialogClickListener() {
    }

    public static MaterialDialog.SingleButtonCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
