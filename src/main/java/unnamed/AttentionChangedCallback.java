/*
 * Rx success handler created through of for one UserProfilePresenter. It casts each emitted item
 * to ResponseInfo and passes it to onAttentionChanged on the thread that delivers it.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class AttentionChangedCallback implements Action1 {
  private final UserProfilePresenter presenter;

  private AttentionChangedCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(UserProfilePresenter presenter) {
    return new AttentionChangedCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onAttentionChanged((ResponseInfo) response);
  }
}
