package unnamed;

/**
 * Passes each error to UserProfilePresenter.onTargetInfoError as a Throwable.
 */
final class TargetInfoErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private TargetInfoErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new TargetInfoErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onTargetInfoError((Throwable) error);
  }
}
