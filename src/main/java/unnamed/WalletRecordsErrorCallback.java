/*
 * Serves as the error callback of the records request. The Throwable goes to
 * WalletPresenter.onRecordsError, which steps page back, stops the refresh indicator and logs the
 * message.
 */
package unnamed;

import rx.functions.Action1;

final class WalletRecordsErrorCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletRecordsErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletRecordsErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onRecordsError((Throwable) throwable);
    }
}
