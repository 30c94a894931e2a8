package unnamed;

final class SearchErrorCallback implements ciu {
    private final SearchPresenter presenter;

    private SearchErrorCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(SearchPresenter presenter) {
        return new SearchErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Failures stop the refresh indicator and log the message.
        presenter.onSearchError((Throwable) throwable);
    }
}
