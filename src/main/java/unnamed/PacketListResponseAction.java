package unnamed;

import com.velronia.chat.bean.ResponseListInfo;

final class PacketListResponseAction implements ActionCallback {
  private final RedPacketPresenter presenter;

  private PacketListResponseAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static ActionCallback create(RedPacketPresenter redpacketpresenter) {
    return new PacketListResponseAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPacketsLoaded((ResponseListInfo) obj);
  }
}
