/*
 * RxJava success callback for the final login request: casts the reply to ResponseInfo and passes
 * it to onLoginSuccess, which checks the code before opening the main screen.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class LoginResponseAction implements Action1 {
  private final PhoneLoginPresenter presenter;

  private LoginResponseAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter) {
    return new LoginResponseAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onLoginSuccess((ResponseInfo) obj);
  }
}
