package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to UserProfilePresenter.onFriendChecked as a ResponseInfo.
 */
final class FriendCheckedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private FriendCheckedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new FriendCheckedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onFriendChecked((ResponseInfo) response);
  }
}
