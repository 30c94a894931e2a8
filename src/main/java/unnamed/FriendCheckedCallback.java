/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and hands it to onFriendChecked, which sets the friend flag.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class FriendCheckedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private FriendCheckedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new FriendCheckedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onFriendChecked((ResponseInfo) response);
  }
}
