/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and hands it to onBlacklistRemoved, which shows a toast and updates the flag.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class BlacklistRemovedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private BlacklistRemovedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new BlacklistRemovedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistRemoved((ResponseInfo) response);
  }
}
