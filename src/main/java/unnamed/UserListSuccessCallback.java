/*
 * Rx success handler created through of for one ExploreTopPresenter. It casts each emitted item to
 * ResponseListInfo and passes it to showUsers, which sets or appends users.
 */
package unnamed;

import com.velronia.chat.bean.ResponseListInfo;
import rx.functions.Action1;

final class UserListSuccessCallback implements Action1 {
  private final ExploreTopPresenter presenter;

  private UserListSuccessCallback(ExploreTopPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(ExploreTopPresenter presenter) {
    return new UserListSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.showUsers((ResponseListInfo) response);
  }
}
