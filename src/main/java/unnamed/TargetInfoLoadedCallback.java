/*
 * Rx success handler for step two of the call-cost chain. It captures the receiver id and call
 * type when it is created, then passes them with the ResponseInfo to onTargetInfoLoaded, which may
 * go on to showCallCost.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class TargetInfoLoadedCallback implements Action1 {
  private final UserProfilePresenter presenter;
  private final String userId;
  private final int type;

  private TargetInfoLoadedCallback(UserProfilePresenter presenter, String userId, int type) {
    this.presenter = presenter;
    this.userId = userId;
    this.type = type;
  }

  public static Action1 of(UserProfilePresenter presenter, String userId, int type) {
    return new TargetInfoLoadedCallback(presenter, userId, type);
  }

  @Override
  public void call(Object response) {
    presenter.onTargetInfoLoaded(userId, type, (ResponseInfo) response);
  }
}
