/*
 * Rx error handler created through of for one UserProfilePresenter. It casts each emitted error to
 * Throwable and passes it to onAttentionError on the delivering thread.
 */
package unnamed;

import rx.functions.Action1;

final class AttentionErrorCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private AttentionErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new AttentionErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onAttentionError((Throwable) error);
  }
}
