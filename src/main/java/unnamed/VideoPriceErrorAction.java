package unnamed;

import rx.functions.Action1;

final class VideoPriceErrorAction implements Action1 {
  private final WithdrawResultHandler presenter;

  private VideoPriceErrorAction(WithdrawResultHandler withdrawresulthandler) {
    presenter = withdrawresulthandler;
  }

  public static Action1 create(WithdrawResultHandler withdrawresulthandler) {
    return new VideoPriceErrorAction(withdrawresulthandler);
  }

  @Override
  public void call(Object obj) {
    presenter.onVideoPriceError((Throwable) obj);
  }
}
