/*
 * RxJava success callback for fetching the current user; it casts the reply to ResponseInfo and
 * passes it to onUserInfoLoaded, which goes on to the balance check.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class UserInfoResponseAction implements Action1 {
  private final RedPacketPresenter presenter;

  private UserInfoResponseAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new UserInfoResponseAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onUserInfoLoaded((ResponseInfo) obj);
  }
}
