/*
 * RxJava success callback for the video price request; it keeps the price that was sent and passes
 * it, with the reply cast to ResponseInfo, to onVideoPriceSaved.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class VideoPriceResponseAction implements Action1 {
  private final PriceSettingPresenter presenter;
  private final double price;

  private VideoPriceResponseAction(PriceSettingPresenter presenter, double price) {
    this.presenter = presenter;
    this.price = price;
  }

  public static Action1 create(PriceSettingPresenter presenter, double price) {
    return new VideoPriceResponseAction(presenter, price);
  }

  @Override
  public void call(Object obj) {
    presenter.onVideoPriceSaved(price, (ResponseInfo) obj);
  }
}
