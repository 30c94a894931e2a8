package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class LoginBgSuccessAction implements Consumer {

    private final ThirdLoginPresenter presenter;

    private LoginBgSuccessAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ThirdLoginPresenter presenter) {
        return new LoginBgSuccessAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onLoginBackgroundLoaded((ResponseInfo) object);
    }
}
