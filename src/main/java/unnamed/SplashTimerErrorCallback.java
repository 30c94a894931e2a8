/*
 * Acts as the error half of the splash delay subscription. It casts the error item to Throwable
 * and passes it to SplashPresenter.onSplashTimerError, which logs the message, so no navigation
 * follows.
 */
package unnamed;

import rx.functions.Action1;

final class SplashTimerErrorCallback implements Action1 {
    private final SplashPresenter presenter;

    private SplashTimerErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new SplashTimerErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onSplashTimerError((Throwable) throwable);
    }
}
