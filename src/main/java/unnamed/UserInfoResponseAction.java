package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class UserInfoResponseAction implements ActionCallback {
  private final RedPacketPresenter presenter;

  private UserInfoResponseAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static ActionCallback create(RedPacketPresenter redpacketpresenter) {
    return new UserInfoResponseAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onUserInfoLoaded((ResponseInfo) obj);
  }
}
