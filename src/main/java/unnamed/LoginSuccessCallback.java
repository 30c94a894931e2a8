/*
 * Rx success handler created through of for one RegisterPresenter. It casts each emitted item to
 * ResponseInfo and passes it to onLoginSuccess on the delivering thread.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class LoginSuccessCallback implements Action1 {
  private final RegisterPresenter presenter;

  private LoginSuccessCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(RegisterPresenter presenter) {
    return new LoginSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onLoginSuccess((ResponseInfo) response);
  }
}
