/*
 * Rx success handler created through of for one RegisterPresenter. It casts each emitted item to
 * ResponseInfo and passes it to onRegisterSuccess on the delivering thread.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class RegisterSuccessCallback implements Action1 {
  private final RegisterPresenter presenter;

  private RegisterSuccessCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 of(RegisterPresenter presenter) {
    return new RegisterSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onRegisterSuccess((ResponseInfo) response);
  }
}
