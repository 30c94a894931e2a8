/*
 * RxJava error callback for the video price request; it casts the value to Throwable and passes it
 * to the presenter's onVideoPriceError.
 */
package unnamed;

import rx.functions.Action1;

final class VideoPriceErrorAction implements Action1 {
  private final PriceSettingPresenter presenter;

  private VideoPriceErrorAction(PriceSettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PriceSettingPresenter presenter) {
    return new VideoPriceErrorAction(presenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onVideoPriceError((Throwable) obj);
  }
}
