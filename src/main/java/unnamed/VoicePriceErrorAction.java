package unnamed;

final class VoicePriceErrorAction implements ActionCallback {
  private final WithdrawResultHandler presenter;

  private VoicePriceErrorAction(WithdrawResultHandler withdrawresulthandler) {
    presenter = withdrawresulthandler;
  }

  public static ActionCallback create(WithdrawResultHandler withdrawresulthandler) {
    return new VoicePriceErrorAction(withdrawresulthandler);
  }

  @Override
  public void call(Object obj) {
    presenter.onVoicePriceError((Throwable) obj);
  }
}
