package unnamed;

final class PhoneLoginErrorAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;

  private PhoneLoginErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter) {
    return new PhoneLoginErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onLoginError((Throwable) obj);
  }
}
