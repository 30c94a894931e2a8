/*
 * RxJava error callback for sending a red packet; it casts the value to Throwable and passes it to
 * onSendError, which hides loading and logs it.
 */
package unnamed;

import rx.functions.Action1;

final class SendPacketErrorAction implements Action1 {
  private final RedPacketPresenter presenter;

  private SendPacketErrorAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new SendPacketErrorAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onSendError((Throwable) obj);
  }
}
