package unnamed;

import com.velronia.chat.bean.ResponseListInfo;

/**
 * Passes each response to ExploreTopPresenter.showUsers as a ResponseListInfo.
 */
final class UserListSuccessCallback implements ciu {
  private final ExploreTopPresenter presenter;

  private UserListSuccessCallback(ExploreTopPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(ExploreTopPresenter presenter) {
    return new UserListSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.showUsers((ResponseListInfo) response);
  }
}
