/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each error to
 * Throwable and passes it to onSelfInfoError, which logs it and hides loading.
 */
package unnamed;

import rx.functions.Action1;

final class SelfInfoErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private SelfInfoErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new SelfInfoErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onSelfInfoError((Throwable) error);
  }
}
