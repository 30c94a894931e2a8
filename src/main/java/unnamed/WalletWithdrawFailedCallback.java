/*
 * Serves as the error callback of the pay-out request in doWithdraw.
 * WalletPresenter.onWithdrawFailed hides the loading state and logs the error without showing it
 * to the user.
 */
package unnamed;

import rx.functions.Action1;

final class WalletWithdrawFailedCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletWithdrawFailedCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletWithdrawFailedCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onWithdrawFailed((Throwable) throwable);
    }
}
