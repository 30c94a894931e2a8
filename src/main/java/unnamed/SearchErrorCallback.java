package unnamed;

import rx.functions.Action1;

final class SearchErrorCallback implements Action1 {
    private final SearchPresenter presenter;

    private SearchErrorCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new SearchErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Failures stop the refresh indicator and log the message.
        presenter.onSearchError((Throwable) throwable);
    }
}
