package unnamed;

/**
 * Passes each error it receives to RegisterPresenter.onLoginError as a Throwable.
 */
final class LoginErrorCallback implements ciu {
  private final RegisterPresenter presenter;

  private LoginErrorCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(RegisterPresenter presenter) {
    return new LoginErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onLoginError((Throwable) error);
  }
}
