/*
 * RxJava error callback for the voice price request; it casts the value to Throwable and passes it
 * to the presenter's onVoicePriceError.
 */
package unnamed;

import rx.functions.Action1;

final class VoicePriceErrorAction implements Action1 {
  private final PriceSettingPresenter presenter;

  private VoicePriceErrorAction(PriceSettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PriceSettingPresenter presenter) {
    return new VoicePriceErrorAction(presenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onVoicePriceError((Throwable) obj);
  }
}
