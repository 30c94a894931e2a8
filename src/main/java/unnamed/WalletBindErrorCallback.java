/*
 * Serves as the error callback of the bindWechat request in submitUnionId. The Throwable goes to
 * WalletPresenter.onBindError, which only logs it, so no message dialog appears on failure.
 */
package unnamed;

import rx.functions.Action1;

final class WalletBindErrorCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletBindErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletBindErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onBindError((Throwable) throwable);
    }
}
