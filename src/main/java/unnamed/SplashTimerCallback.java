package unnamed;

final class SplashTimerCallback implements ciu {
    private final SplashPresenter presenter;

    private SplashTimerCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(SplashPresenter presenter) {
        return new SplashTimerCallback(presenter);
    }

    @Override
    public void call(Object tick) {
        // The emitted tick is cast to Long and not used by the presenter.
        presenter.onSplashTimerTick((Long) tick);
    }
}
