/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and hands it to onBlacklistJoined, which shows a toast and updates the blacklist
 * flag.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class BlacklistJoinedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private BlacklistJoinedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new BlacklistJoinedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistJoined((ResponseInfo) response);
  }
}
