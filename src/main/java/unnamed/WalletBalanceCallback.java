package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class WalletBalanceCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletBalanceCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletBalanceCallback(presenter);
    }

    @Override
    public void call(Object response) {
        // Passes the user lookup reply on; it must be a ResponseInfo or the cast fails.
        presenter.onBalanceLoaded((ResponseInfo) response);
    }
}
