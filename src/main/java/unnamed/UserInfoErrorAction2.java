package unnamed;

import rx.functions.Action1;

final class UserInfoErrorAction2 implements Action1 {
  private final RedPacketPresenter presenter;

  private UserInfoErrorAction2(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new UserInfoErrorAction2(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onUserInfoError((Throwable) obj);
  }
}
