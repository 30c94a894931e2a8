/*
 * Serves as the error callback of the checkWechatUser request that withdraw starts. It hands the
 * Throwable to WalletPresenter.onWithdrawError, which hides the loading state and logs the
 * message.
 */
package unnamed;

import rx.functions.Action1;

final class WalletWithdrawErrorCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletWithdrawErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletWithdrawErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onWithdrawError((Throwable) throwable);
    }
}
