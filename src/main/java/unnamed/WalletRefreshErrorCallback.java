/*
 * Serves as the error callback of loadBalance's user request. It casts the error to Throwable and
 * passes it to WalletPresenter.onBalanceError, which only logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class WalletRefreshErrorCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletRefreshErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletRefreshErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onBalanceError((Throwable) throwable);
    }
}
