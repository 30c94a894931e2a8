package unnamed;

final class VideoPriceErrorAction implements ActionCallback {
  private final WithdrawResultHandler presenter;

  private VideoPriceErrorAction(WithdrawResultHandler withdrawresulthandler) {
    presenter = withdrawresulthandler;
  }

  public static ActionCallback create(WithdrawResultHandler withdrawresulthandler) {
    return new VideoPriceErrorAction(withdrawresulthandler);
  }

  @Override
  public void call(Object obj) {
    presenter.onVideoPriceError((Throwable) obj);
  }
}
