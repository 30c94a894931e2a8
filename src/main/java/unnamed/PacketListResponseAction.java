/*
 * RxJava success callback for loading red packet skins; it casts the reply to ResponseListInfo and
 * passes it to onPacketsLoaded, which adds the entries after the three built-in ones.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class PacketListResponseAction implements Action1 {
  private final RedPacketPresenter presenter;

  private PacketListResponseAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new PacketListResponseAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPacketsLoaded((ResponseListInfo) obj);
  }
}
