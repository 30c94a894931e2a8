/*
 * Forwards each reply from the login background request, cast to ResponseInfo, to the login
 * presenter, which passes the image URL on to the view.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class LoginBgSuccessAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private LoginBgSuccessAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ThirdLoginPresenter presenter) {
        return new LoginBgSuccessAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onLoginBackgroundLoaded((ResponseInfo) object);
    }
}
