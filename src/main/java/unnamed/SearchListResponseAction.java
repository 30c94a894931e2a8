/*
 * RxJava success callback for user search; it casts the reply to ResponseListInfo and passes it to
 * onListLoaded, which replaces the list on page 0 and appends to it otherwise.
 */
package unnamed;

import com.velronia.chat.bean.ResponseListInfo;
import rx.functions.Action1;

final class SearchListResponseAction implements Action1 {
  private final SearchListPresenter presenter;

  private SearchListResponseAction(SearchListPresenter searchlistpresenter) {
    presenter = searchlistpresenter;
  }

  public static Action1 create(SearchListPresenter searchlistpresenter) {
    return new SearchListResponseAction(searchlistpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onListLoaded((ResponseListInfo) obj);
  }
}
