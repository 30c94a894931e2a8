/*
 * RxJava error action that hands each item it receives to RedPacketPresenter.onUserInfoError;
 * instances come only from create.
 */
package unnamed;

import rx.functions.Action1;

final class UserInfoErrorAction implements Action1 {
  private final RedPacketPresenter presenter;

  private UserInfoErrorAction(RedPacketPresenter redpacketpresenter) {
    presenter = redpacketpresenter;
  }

  public static Action1 create(RedPacketPresenter redpacketpresenter) {
    return new UserInfoErrorAction(redpacketpresenter);
  }

  @Override
  public void call(Object obj) {
    // The cast throws ClassCastException if the item is not a Throwable.
    presenter.onUserInfoError((Throwable) obj);
  }
}
