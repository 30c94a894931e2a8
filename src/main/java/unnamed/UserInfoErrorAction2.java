package unnamed;

final class UserInfoErrorAction2 implements ActionCallback {
  private final RedPacketPresenter presenter;

  private UserInfoErrorAction2(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static ActionCallback create(RedPacketPresenter redpacketpresenter) {
    return new UserInfoErrorAction2(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onUserInfoError((Throwable) obj);
  }
}
