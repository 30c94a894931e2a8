package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class MsgIdResponseAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;

  private MsgIdResponseAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter) {
    return new MsgIdResponseAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.saveMsgId((ResponseInfo) obj);
  }
}
