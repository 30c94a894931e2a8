package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each follow or unfollow response to UserProfilePresenter.onAttentionChanged as a
 * ResponseInfo.
 */
final class AttentionChangedCallback implements ciu {
  private final UserProfilePresenter presenter;

  private AttentionChangedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new AttentionChangedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onAttentionChanged((ResponseInfo) response);
  }
}
