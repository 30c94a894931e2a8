/*
 * Success callback for a blacklist page: casts the emitted item to ResponseListInfo and hands it
 * to onListLoaded, which replaces or extends the view's list depending on the page.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class BlackListPageAction implements Action1{
    private final BlackListPresenter presenter;

    private BlackListPageAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(BlackListPresenter presenter){
        return new BlackListPageAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onListLoaded((ResponseListInfo) o);
    }
}
