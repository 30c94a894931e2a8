/*
 * RxJava error callback for user search; it casts the value to Throwable and passes it to
 * onListError, which stops the refresh indicator and logs it.
 */
package unnamed;

import rx.functions.Action1;

final class SearchListErrorAction implements Action1 {
  private final SearchListPresenter presenter;

  private SearchListErrorAction(SearchListPresenter searchlistpresenter) {
    presenter = searchlistpresenter;
  }

  public static Action1 create(SearchListPresenter searchlistpresenter) {
    return new SearchListErrorAction(searchlistpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onListError((Throwable) obj);
  }
}
