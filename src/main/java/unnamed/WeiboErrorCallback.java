/*
 * Rx error handler created through of for one UserProfilePresenter. Each error is cast to
 * Throwable before being passed on, and the handler is used as loadUser's error path.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Failure handler for loadUser; passes errors on to onUserLoadError.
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
    presenter.onUserLoadError((Throwable) error);
  }
}
