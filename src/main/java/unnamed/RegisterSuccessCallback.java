package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Passes each response to RegisterPresenter.onRegisterSuccess; an object that is not a
 * ResponseInfo fails the cast.
 */
final class RegisterSuccessCallback implements ciu {
  private final RegisterPresenter presenter;

  private RegisterSuccessCallback(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(RegisterPresenter presenter) {
    return new RegisterSuccessCallback(presenter);
  }

  @Override
  public void call(Object response) {
    presenter.onRegisterSuccess((ResponseInfo) response);
  }
}
