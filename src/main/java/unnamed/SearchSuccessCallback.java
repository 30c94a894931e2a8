package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class SearchSuccessCallback implements Action1 {
    private final SearchPresenter presenter;

    private SearchSuccessCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new SearchSuccessCallback(presenter);
    }

    @Override
    public void call(Object response) {
        // Results arrive as a ResponseListInfo; page 0 replaces the shown list, later pages
        // append.
        presenter.onSearchResult((ResponseListInfo) response);
    }
}
