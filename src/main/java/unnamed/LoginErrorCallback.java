/*
 * Rx error handler created through of for one RegisterPresenter. It casts each error to Throwable
 * and passes it to onLoginError.
 */
package unnamed;

import rx.functions.Action1;

final class LoginErrorCallback implements Action1 {
  private final RegisterPresenter presenter;

  private LoginErrorCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(RegisterPresenter presenter) {
    return new LoginErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onLoginError((Throwable) error);
  }
}
