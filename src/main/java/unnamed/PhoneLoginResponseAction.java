package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class PhoneLoginResponseAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;
  private final String phone;
  private final String authCode;

  private PhoneLoginResponseAction(PhoneLoginPresenter phoneloginpresenter, String phone, String authCode) {
    presenter = phoneloginpresenter;
    this.phone = phone;
    this.authCode = authCode;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter, String phone, String authCode) {
    return new PhoneLoginResponseAction(phoneloginpresenter, phone, authCode);
  }

  @Override
  public void call(Object obj) {
    presenter.handleLoginResult(phone, authCode, (ResponseInfo) obj);
  }
}
