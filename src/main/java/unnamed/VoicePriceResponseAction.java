package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class VoicePriceResponseAction implements Action1 {
  private final WithdrawResultHandler presenter;
  private final double price;

  private VoicePriceResponseAction(WithdrawResultHandler withdrawresulthandler, double price) {
    presenter = withdrawresulthandler;
    this.price = price;
  }

  public static Action1 create(WithdrawResultHandler withdrawresulthandler, double price) {
    return new VoicePriceResponseAction(withdrawresulthandler, price);
  }

  @Override
  public void call(Object obj) {
    presenter.onVoicePriceSaved(price, (ResponseInfo) obj);
  }
}
