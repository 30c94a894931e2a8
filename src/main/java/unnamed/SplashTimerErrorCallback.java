package unnamed;

final class SplashTimerErrorCallback implements ciu {
    private final SplashPresenter presenter;

    private SplashTimerErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(SplashPresenter presenter) {
        return new SplashTimerErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Timer failures go to onSplashTimerError, which only logs the message.
        presenter.onSplashTimerError((Throwable) throwable);
    }
}
