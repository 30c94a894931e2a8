/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and passes it to onUserLoaded, which binds the profile.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class UserLoadedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private UserLoadedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new UserLoadedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onUserLoaded((ResponseInfo) response);
  }
}
