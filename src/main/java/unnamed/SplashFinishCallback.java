/*
 * Handles the tick of the one-second timer started in SplashPresenter.navigateNext. It casts the
 * emitted item to Long, as Observable.timer emits, and calls finishSplash, which closes the splash
 * activity.
 */
package unnamed;

import rx.functions.Action1;

final class SplashFinishCallback implements Action1 {
    private final SplashPresenter presenter;

    private SplashFinishCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new SplashFinishCallback(presenter);
    }

    @Override
    public void call(Object ignored) {
        presenter.finishSplash((Long) ignored);
    }
}
