/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each error to
 * Throwable and passes it to onFriendCheckError, which only logs the message.
 */
package unnamed;

import rx.functions.Action1;

final class FriendCheckErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private FriendCheckErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new FriendCheckErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onFriendCheckError((Throwable) error);
  }
}
