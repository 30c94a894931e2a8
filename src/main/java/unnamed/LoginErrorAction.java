/*
 * RxJava error callback that casts the value to Throwable and passes it to the login presenter's
 * onRequestError, which logs it and hides loading.
 */
package unnamed;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
  private final PhoneLoginPresenter presenter;

  private LoginErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter) {
    return new LoginErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onRequestError((Throwable) obj);
  }
}
