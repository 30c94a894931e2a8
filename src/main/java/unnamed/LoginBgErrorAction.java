/*
 * Adapts the error from the login background request to the login presenter, which only logs the
 * error's message.
 */
package unnamed;

import rx.functions.Action1;

final class LoginBgErrorAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private LoginBgErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ThirdLoginPresenter presenter) {
        return new LoginBgErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onLoginBackgroundError((Throwable) object);
    }
}
