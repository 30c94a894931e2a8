/*
 * Success callback for the updateBlacklist request: casts the result to ResponseInfo and calls
 * onRemoveSuccess, which reloads the blacklist from page 0.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class BlackListRefreshAction implements Action1{
    private final BlackListPresenter presenter;

    private BlackListRefreshAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(BlackListPresenter presenter){
        return new BlackListRefreshAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRemoveSuccess((ResponseInfo) o);
    }
}
