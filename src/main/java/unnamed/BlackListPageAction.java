package unnamed;

import com.velronia.chat.bean.ResponseListInfo;

final class BlackListPageAction implements ciu{
    private final BlackListPresenter presenter;

    private BlackListPageAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(BlackListPresenter presenter){
        return new BlackListPageAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onListLoaded((ResponseListInfo) o);
    }
}
