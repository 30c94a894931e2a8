package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class WalletWithdrawResultCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletWithdrawResultCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletWithdrawResultCallback(presenter);
    }

    @Override
    public void call(Object result) {
        // Payout reply: the presenter counts the withdrawal, hides loading and shows the reply
        // message.
        presenter.onWithdrawSuccess((ResponseInfo) result);
    }
}
