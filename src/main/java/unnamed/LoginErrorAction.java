package unnamed;

final class LoginErrorAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;

  private LoginErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter) {
    return new LoginErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onRequestError((Throwable) obj);
  }
}
