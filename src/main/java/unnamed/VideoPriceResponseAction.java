package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class VideoPriceResponseAction implements Action1 {
  private final WithdrawResultHandler presenter;
  private final double price;

  private VideoPriceResponseAction(WithdrawResultHandler withdrawresulthandler, double price) {
    presenter = withdrawresulthandler;
    this.price = price;
  }

  public static Action1 create(WithdrawResultHandler withdrawresulthandler, double price) {
    return new VideoPriceResponseAction(withdrawresulthandler, price);
  }

  @Override
  public void call(Object obj) {
    presenter.onVideoPriceSaved(price, (ResponseInfo) obj);
  }
}
