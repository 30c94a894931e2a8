/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each error to
 * Throwable and passes it to onTargetInfoError, which logs it and hides loading.
 */
package unnamed;

import rx.functions.Action1;

final class TargetInfoErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private TargetInfoErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new TargetInfoErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onTargetInfoError((Throwable) error);
  }
}
