package unnamed;

/**
 * Binds a user id to the unfollow confirmation dialog and forwards its click to onToggleConfirmed.
 */
final class BlacklistDialogClickListener implements t.j {
  private final UserProfilePresenter presenter;
  private final String userId;

  private BlacklistDialogClickListener(UserProfilePresenter presenter, String userId) {
    this.presenter = presenter;
    this.userId = userId;
  }

  public static t.j of(UserProfilePresenter presenter, String userId) {
    return new BlacklistDialogClickListener(presenter, userId);
  }

  @Override
  public void onClick(t dialog, p which) {
    presenter.onToggleConfirmed(userId, dialog, which);
  }
}
