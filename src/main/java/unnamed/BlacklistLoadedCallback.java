package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to UserProfilePresenter.onBlacklistLoaded as a ResponseInfo.
 */
final class BlacklistLoadedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private BlacklistLoadedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new BlacklistLoadedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onBlacklistLoaded((ResponseInfo) response);
  }
}
