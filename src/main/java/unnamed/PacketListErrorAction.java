/*
 * RxJava error callback for loading red packet skins; it casts the value to Throwable and passes
 * it to onPacketsError, which hides loading and logs it.
 */
package unnamed;

import rx.functions.Action1;

final class PacketListErrorAction implements Action1 {
  private final RedPacketPresenter presenter;

  private PacketListErrorAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new PacketListErrorAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPacketsError((Throwable) obj);
  }
}
