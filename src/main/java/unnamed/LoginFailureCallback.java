package unnamed;

/**
 * Passes each error to RegisterPresenter.onLoginFailure as a Throwable.
 */
final class LoginFailureCallback implements ciu {
  private final RegisterPresenter presenter;

  private LoginFailureCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(RegisterPresenter presenter) {
    return new LoginFailureCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onLoginFailure((Throwable) error);
  }
}
