/*
 * Acts as the error half of navigateNext's one-second close timer. It casts the RxJava error item
 * to Throwable and hands it to SplashPresenter.onNavigateError, which only logs the message.
 */
package unnamed;

import rx.functions.Action1;

final class SplashFinishErrorCallback implements Action1 {
    private final SplashPresenter presenter;

    private SplashFinishErrorCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SplashPresenter presenter) {
        return new SplashFinishErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onNavigateError((Throwable) throwable);
    }
}
