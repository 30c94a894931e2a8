package unnamed;

import rx.functions.Action1;

final class ThrowableCallback implements Action1 {
    private final WithdrawResultHandler presenter;

    private ThrowableCallback(WithdrawResultHandler presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WithdrawResultHandler presenter) {
        return new ThrowableCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Any result that is not a Throwable fails this cast with ClassCastException.
        presenter.onLetterPriceError((Throwable) throwable);
    }
}
