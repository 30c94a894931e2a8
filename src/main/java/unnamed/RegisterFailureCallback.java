package unnamed;

/**
 * Passes each error it receives to RegisterPresenter.onRegisterFailure as a Throwable.
 */
final class RegisterFailureCallback implements ciu {
  private final RegisterPresenter presenter;

  private RegisterFailureCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(RegisterPresenter presenter) {
    return new RegisterFailureCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onRegisterFailure((Throwable) error);
  }
}
