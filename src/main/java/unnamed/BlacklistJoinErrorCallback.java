package unnamed;

/**
 * Passes each error to UserProfilePresenter.onBlacklistJoinError as a Throwable.
 */
final class BlacklistJoinErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private BlacklistJoinErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new BlacklistJoinErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onBlacklistJoinError((Throwable) error);
  }
}
