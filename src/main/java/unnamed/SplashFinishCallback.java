package unnamed;

final class SplashFinishCallback implements ciu {
    private final SplashPresenter presenter;

    private SplashFinishCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(SplashPresenter presenter) {
        return new SplashFinishCallback(presenter);
    }

    @Override
    public void call(Object ignored) {
        // Closes the splash activity when the one-second delay emits.
        presenter.finishSplash((Long) ignored);
    }
}
