package unnamed;

final class PacketListErrorAction implements ActionCallback {
  private final RedPacketPresenter presenter;

  private PacketListErrorAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static ActionCallback create(RedPacketPresenter redpacketpresenter) {
    return new PacketListErrorAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPacketsError((Throwable) obj);
  }
}
