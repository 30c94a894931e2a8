package unnamed;

import rx.functions.Action1;

/**
 * Failure handler for sendMessage; passes errors on to onWeiboError.
 */
final class WeiboErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private WeiboErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new WeiboErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onWeiboError((Throwable) error);
  }
}
