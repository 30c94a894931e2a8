package unnamed;

final class MsgIdErrorAction implements ActionCallback {
  private final PhoneLoginPresenter presenter;

  private MsgIdErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static ActionCallback create(PhoneLoginPresenter phoneloginpresenter) {
    return new MsgIdErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onMsgIdError((Throwable) obj);
  }
}
