package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to UserProfilePresenter.onBlacklistJoined as a ResponseInfo.
 */
final class BlacklistJoinedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private BlacklistJoinedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new BlacklistJoinedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistJoined((ResponseInfo) response);
  }
}
