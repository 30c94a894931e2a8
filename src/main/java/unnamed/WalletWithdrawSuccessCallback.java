/*
 * Serves as the success callback of the binding check in withdraw. It keeps the requested amount,
 * fixed when withdraw subscribes, and hands it with the ResponseInfo reply to
 * WalletPresenter.onWithdrawResult, which pays out only on code 200.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class WalletWithdrawSuccessCallback implements Action1 {
    private final WalletPresenter presenter;
    private final double amount;

    private WalletWithdrawSuccessCallback(WalletPresenter presenter, double amount) {
        this.presenter = presenter;
        this.amount = amount;
    }

    public static Action1 create(WalletPresenter presenter, double amount) {
        return new WalletWithdrawSuccessCallback(presenter, amount);
    }

    @Override
    public void call(Object response) {
        presenter.onWithdrawResult(amount, (ResponseInfo) response);
    }
}
