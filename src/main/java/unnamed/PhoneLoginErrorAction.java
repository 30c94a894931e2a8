/*
 * RxJava error callback for the code check made by login; it casts the value to Throwable and
 * passes it to onLoginError, which logs the message and hides loading.
 */
package unnamed;

import rx.functions.Action1;

final class PhoneLoginErrorAction implements Action1 {
  private final PhoneLoginPresenter presenter;

  private PhoneLoginErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter) {
    return new PhoneLoginErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onLoginError((Throwable) obj);
  }
}
