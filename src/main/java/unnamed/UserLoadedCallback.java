package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to UserProfilePresenter.onUserLoaded as a ResponseInfo.
 */
final class UserLoadedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private UserLoadedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new UserLoadedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onUserLoaded((ResponseInfo) response);
  }
}
