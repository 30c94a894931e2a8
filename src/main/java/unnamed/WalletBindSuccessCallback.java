/*
 * Serves as the success callback of the bindWechat request. It casts the reply to ResponseInfo and
 * passes it to WalletPresenter.onBindResult, which hides the loading state and shows a message
 * dialog.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class WalletBindSuccessCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletBindSuccessCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletBindSuccessCallback(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onBindResult((ResponseInfo) response);
    }
}
