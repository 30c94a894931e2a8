package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to UserProfilePresenter.onBlacklistRemoved as a ResponseInfo.
 */
final class BlacklistRemovedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private BlacklistRemovedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new BlacklistRemovedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistRemoved((ResponseInfo) response);
  }
}
