package unnamed;

/**
 * Passes each error it receives to UserProfilePresenter.onBlacklistRemoveError as a Throwable.
 */
final class BlacklistRemoveErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private BlacklistRemoveErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new BlacklistRemoveErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onBlacklistRemoveError((Throwable) error);
  }
}
