package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class LoginResponseAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;

  private LoginResponseAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter) {
    return new LoginResponseAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onLoginSuccess((ResponseInfo) obj);
  }
}
