package unnamed;

final class ThrowableCallback implements ciu {
    private final PriceSettingPresenter presenter;

    private ThrowableCallback(PriceSettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(PriceSettingPresenter presenter) {
        return new ThrowableCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Any result that is not a Throwable fails this cast with ClassCastException.
        presenter.onLetterPriceError((Throwable) throwable);
    }
}
