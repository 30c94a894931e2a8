/*
 * RxJava success callback for the code check. It keeps the phone and code entered at login so that
 * handleLoginResult can reuse them for EditUserInfoActivity or for the follow-up login request,
 * and it casts the reply to ResponseInfo.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class PhoneLoginResponseAction implements Action1 {
  private final PhoneLoginPresenter presenter;
  private final String phone;
  private final String authCode;

  private PhoneLoginResponseAction(PhoneLoginPresenter phoneloginpresenter, String phone, String authCode) {
    presenter = phoneloginpresenter;
    this.phone = phone;
    this.authCode = authCode;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter, String phone, String authCode) {
    return new PhoneLoginResponseAction(phoneloginpresenter, phone, authCode);
  }

  @Override
  public void call(Object obj) {
    presenter.handleLoginResult(phone, authCode, (ResponseInfo) obj);
  }
}
