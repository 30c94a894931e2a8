/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each error to
 * Throwable and passes it to onBlacklistJoinError on the delivering thread.
 */
package unnamed;

import rx.functions.Action1;

final class BlacklistJoinErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private BlacklistJoinErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new BlacklistJoinErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onBlacklistJoinError((Throwable) error);
  }
}
