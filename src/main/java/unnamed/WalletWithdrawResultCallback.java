/*
 * Serves as the success callback of doWithdraw's pay-out request. It casts the reply to
 * ResponseInfo and passes it to WalletPresenter.onWithdrawSuccess, which records an analytics
 * event and shows the reply's message.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class WalletWithdrawResultCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletWithdrawResultCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletWithdrawResultCallback(presenter);
    }

    @Override
    public void call(Object result) {
        presenter.onWithdrawSuccess((ResponseInfo) result);
    }
}
