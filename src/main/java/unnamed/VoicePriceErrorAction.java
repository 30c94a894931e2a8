package unnamed;

import rx.functions.Action1;

final class VoicePriceErrorAction implements Action1 {
  private final WithdrawResultHandler presenter;

  private VoicePriceErrorAction(WithdrawResultHandler withdrawresulthandler) {
    presenter = withdrawresulthandler;
  }

  public static Action1 create(WithdrawResultHandler withdrawresulthandler) {
    return new VoicePriceErrorAction(withdrawresulthandler);
  }

  @Override
  public void call(Object obj) {
    presenter.onVoicePriceError((Throwable) obj);
  }
}
