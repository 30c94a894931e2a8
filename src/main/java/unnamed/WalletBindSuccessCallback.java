package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class WalletBindSuccessCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletBindSuccessCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletBindSuccessCallback(presenter);
    }

    @Override
    public void call(Object response) {
        // Any bind reply, success or not, ends in the presenter showing the message dialog.
        presenter.onBindResult((ResponseInfo) response);
    }
}
