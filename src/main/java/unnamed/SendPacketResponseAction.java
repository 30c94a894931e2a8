/*
 * RxJava success callback for sending a red packet. It keeps the packet that was sent, so that
 * onRedPacketSent can return it as the activity result along with the reply, cast to ResponseInfo.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.RedPacketInfo;
import com.velronia.chat.bean.ResponseInfo;

final class SendPacketResponseAction implements Action1 {
  private final RedPacketPresenter presenter;
  private final RedPacketInfo packet;

  private SendPacketResponseAction(RedPacketPresenter redpacketpresenter, RedPacketInfo redpacketinfo) {
    presenter = redpacketpresenter;
    packet = redpacketinfo;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter, RedPacketInfo redpacketinfo) {
    return new SendPacketResponseAction(redpacketpresenter, redpacketinfo);
  }

  @Override
  public void call(Object obj) {
    presenter.onRedPacketSent(packet, (ResponseInfo) obj);
  }
}
