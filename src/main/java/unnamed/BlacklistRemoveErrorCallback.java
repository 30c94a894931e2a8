/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each error to
 * Throwable and passes it to onBlacklistRemoveError, which only logs the message.
 */
package unnamed;

import rx.functions.Action1;

final class BlacklistRemoveErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private BlacklistRemoveErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new BlacklistRemoveErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onBlacklistRemoveError((Throwable) error);
  }
}
