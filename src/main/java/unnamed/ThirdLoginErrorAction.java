/*
 * Adapts the error from the registration check to the login presenter, which hides the loading
 * indicator and logs the error's message.
 */
package unnamed;

import rx.functions.Action1;

final class ThirdLoginErrorAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private ThirdLoginErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ThirdLoginPresenter presenter) {
        return new ThirdLoginErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onThirdPartyLoginError((Throwable) object);
    }
}
