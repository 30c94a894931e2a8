package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class BindResultAction implements Consumer {

    private final ThirdLoginPresenter presenter;

    private BindResultAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ThirdLoginPresenter presenter) {
        return new BindResultAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onBindResult((ResponseInfo) object);
    }
}
