/*
 * RxJava success callback for the SMS code request; it casts the reply to ResponseInfo and passes
 * it to saveMsgId, which keeps the id for the code check and login.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class MsgIdResponseAction implements Action1 {
  private final PhoneLoginPresenter presenter;

  private MsgIdResponseAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter) {
    return new MsgIdResponseAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.saveMsgId((ResponseInfo) obj);
  }
}
