package unnamed;

final class SearchListErrorAction implements ActionCallback {
  private final SearchListPresenter presenter;

  private SearchListErrorAction(SearchListPresenter searchlistpresenter) {
    presenter = searchlistpresenter;
  }

  public static ActionCallback create(SearchListPresenter searchlistpresenter) {
    return new SearchListErrorAction(searchlistpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onListError((Throwable) obj);
  }
}
