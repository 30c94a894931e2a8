package unnamed;

/**
 * Passes each error to UserProfilePresenter.onSelfInfoError as a Throwable.
 */
final class SelfInfoErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private SelfInfoErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new SelfInfoErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onSelfInfoError((Throwable) error);
  }
}
