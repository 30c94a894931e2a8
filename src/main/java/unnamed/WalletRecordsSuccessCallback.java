/*
 * Serves as the success callback of loadWithdrawRecords. It casts the reply to ResponseListInfo
 * and gives it to WalletPresenter.onRecordsLoaded, which replaces the list on page 0 and appends
 * on later pages.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class WalletRecordsSuccessCallback implements Action1 {
    private final WalletPresenter presenter;

    private WalletRecordsSuccessCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(WalletPresenter presenter) {
        return new WalletRecordsSuccessCallback(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onRecordsLoaded((ResponseListInfo) response);
    }
}
