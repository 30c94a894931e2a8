/*
 * Lets a MaterialDialog button callback carry the user id of the confirmation it belongs to: of()
 * captures the presenter and the id, and each click hands them, with the dialog and the pressed
 * action, to the presenter's onToggleConfirmed.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Binds a user id to the unfollow confirmation dialog and forwards its click to onToggleConfirmed.
 */
final class AttentionDialogClickListener implements MaterialDialog.SingleButtonCallback {
  private final UserProfilePresenter presenter;
  private final String userId;

  private AttentionDialogClickListener(UserProfilePresenter presenter, String userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  public static MaterialDialog.SingleButtonCallback of(UserProfilePresenter presenter, String userId) {
    return new AttentionDialogClickListener(presenter, userId);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    // Every button wired to this callback arrives here; which tells the presenter which one was
    // pressed.
    presenter.onToggleConfirmed(userId, dialog, which);
  }
}
