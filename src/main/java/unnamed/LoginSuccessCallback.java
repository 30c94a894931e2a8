package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to RegisterPresenter.onLoginSuccess; an object that is not a ResponseInfo
 * fails the cast.
 */
final class LoginSuccessCallback implements ciu {
  private final RegisterPresenter presenter;

  private LoginSuccessCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(RegisterPresenter presenter) {
    return new LoginSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onLoginSuccess((ResponseInfo) response);
  }
}
