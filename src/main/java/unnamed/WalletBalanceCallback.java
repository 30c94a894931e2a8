/*
 * Serves as the success callback of loadBalance's user request. It casts the emitted item to
 * ResponseInfo and hands it to WalletPresenter.onBalanceLoaded, which reads the account balance
 * from the UserInfo inside.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class WalletBalanceCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletBalanceCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletBalanceCallback(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onBalanceLoaded((ResponseInfo) response);
    }
}
