/*
 * Rx error handler created through of for one ExploreTopPresenter. It casts each error to
 * Throwable and passes it to showError, which steps the page back.
 */
package unnamed;

import rx.functions.Action1;

final class UserListErrorCallback implements Action1 {
  private final ExploreTopPresenter presenter;

  private UserListErrorCallback(ExploreTopPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(ExploreTopPresenter presenter) {
    return new UserListErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.showError((Throwable) error);
  }
}
