/*
 * RxJava success callback for the voice price request; it keeps the price that was sent and passes
 * it, with the reply cast to ResponseInfo, to onVoicePriceSaved.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class VoicePriceResponseAction implements Action1 {
  private final PriceSettingPresenter presenter;
  private final double price;

  private VoicePriceResponseAction(PriceSettingPresenter presenter, double price) {
    this.presenter = presenter;
    this.price = price;
  }

  public static Action1 create(PriceSettingPresenter presenter, double price) {
    return new VoicePriceResponseAction(presenter, price);
  }

  @Override
  public void call(Object obj) {
    presenter.onVoicePriceSaved(price, (ResponseInfo) obj);
  }
}
