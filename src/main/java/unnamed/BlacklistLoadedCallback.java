/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and hands it to onBlacklistLoaded, which reads the blacklist flag from it.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class BlacklistLoadedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private BlacklistLoadedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new BlacklistLoadedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistLoaded((ResponseInfo) response);
  }
}
