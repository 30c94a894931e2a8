package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Carries the receiver id and call type through the target's info request, then hands both to
 * onTargetInfoLoaded.
 */
final class TargetInfoLoadedCallback implements ciu {
  private final UserProfilePresenter presenter;
  private final String userId;
  private final int type;

  private TargetInfoLoadedCallback(UserProfilePresenter presenter, String userId, int type) {
    this.presenter = presenter;
    this.userId = userId;
    this.type = type;
  }

  public static ciu of(UserProfilePresenter presenter, String userId, int type) {
    return new TargetInfoLoadedCallback(presenter, userId, type);
  }

  @Override
  public void call(Object response) {
    presenter.onTargetInfoLoaded(userId, type, (ResponseInfo) response);
  }
}
