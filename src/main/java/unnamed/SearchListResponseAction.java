package unnamed;

import com.velronia.chat.bean.ResponseListInfo;

final class SearchListResponseAction implements ActionCallback {
  private final SearchListPresenter presenter;

  private SearchListResponseAction(SearchListPresenter searchlistpresenter) {
    presenter = searchlistpresenter;
  }

  public static ActionCallback create(SearchListPresenter searchlistpresenter) {
    return new SearchListResponseAction(searchlistpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onListLoaded((ResponseListInfo) obj);
  }
}
