package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class BlackListRefreshAction implements ciu{
    private final BlackListPresenter presenter;

    private BlackListRefreshAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(BlackListPresenter presenter){
        return new BlackListRefreshAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRemoveSuccess((ResponseInfo) o);
    }
}
