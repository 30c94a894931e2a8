package unnamed;

final class SplashFinishErrorCallback implements ciu {
    private final SplashPresenter presenter;

    private SplashFinishErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(SplashPresenter presenter) {
        return new SplashFinishErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Failures of the closing delay are only logged, so the splash is not finished.
        presenter.onNavigateError((Throwable) throwable);
    }
}
