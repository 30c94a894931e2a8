/*
 * Acts as the success half of the splash delay subscription. When the 2200 ms timer fires, the
 * tick is cast to Long and handed to SplashPresenter.onSplashTimerTick, which ignores its value
 * and navigates.
 */
package unnamed;

import rx.functions.Action1;

final class SplashTimerCallback implements Action1 {
    private final SplashPresenter presenter;

    private SplashTimerCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new SplashTimerCallback(presenter);
    }

    @Override
    public void call(Object tick) {
        presenter.onSplashTimerTick((Long) tick);
    }
}
