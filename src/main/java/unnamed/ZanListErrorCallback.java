/*
 * Forwards an RxJava error from the like-list search to its presenter, casting the untyped
 * argument to Throwable.
 */
package unnamed;

import rx.functions.Action1;

final class ZanListErrorCallback implements Action1 {
    private final ZanListPresenter presenter;

    private ZanListErrorCallback(ZanListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the raw Action1 that search passes to subscribe as its error handler.
     */
    public static Action1 create(ZanListPresenter presenter) {
        return new ZanListErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Failures stop the refresh indicator and log the message.
        presenter.onSearchError((Throwable) throwable);
    }
}
