/*
 * Serves as the success callback of ZanListPresenter.search. It casts the reply to
 * ResponseListInfo and hands it to onSearchResult, which shows or appends the users depending on
 * the current page.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class ZanListSuccessCallback implements Action1 {
    private final ZanListPresenter presenter;

    private ZanListSuccessCallback(ZanListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ZanListPresenter presenter) {
        return new ZanListSuccessCallback(presenter);
    }

    @Override
    public void call(Object response) {
        presenter.onSearchResult((ResponseListInfo) response);
    }
}
