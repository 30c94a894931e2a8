/*
 * Rx error handler created through of for one RegisterPresenter. It casts each emitted error to
 * Throwable and passes it to onRegisterFailure.
 */
package unnamed;

import rx.functions.Action1;

final class RegisterFailureCallback implements Action1 {
  private final RegisterPresenter presenter;

  private RegisterFailureCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(RegisterPresenter presenter) {
    return new RegisterFailureCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onRegisterFailure((Throwable) error);
  }
}
