/*
 * Rx error handler created through of for one RegisterPresenter. It casts each emitted error to
 * Throwable and passes it to onLoginFailure.
 */
package unnamed;

import rx.functions.Action1;

final class LoginFailureCallback implements Action1 {
  private final RegisterPresenter presenter;

  private LoginFailureCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(RegisterPresenter presenter) {
    return new LoginFailureCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onLoginFailure((Throwable) error);
  }
}
