package unnamed;

import rx.functions.Action1;

final class LetterPriceErrorAction implements Action1 {
    private final PriceSettingPresenter presenter;

    private LetterPriceErrorAction(PriceSettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PriceSettingPresenter presenter) {
        return new LetterPriceErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Any result that is not a Throwable fails this cast with ClassCastException.
        presenter.onLetterPriceError((Throwable) throwable);
    }
}
