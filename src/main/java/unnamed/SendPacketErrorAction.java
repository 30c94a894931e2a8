package unnamed;

final class SendPacketErrorAction implements ActionCallback {
  private final RedPacketPresenter presenter;

  private SendPacketErrorAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static ActionCallback create(RedPacketPresenter redpacketpresenter) {
    return new SendPacketErrorAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onSendError((Throwable) obj);
  }
}
