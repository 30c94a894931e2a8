package unnamed;

/**
 * Passes each error to UserProfilePresenter.onFriendCheckError as a Throwable.
 */
final class FriendCheckErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private FriendCheckErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new FriendCheckErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onFriendCheckError((Throwable) error);
  }
}
