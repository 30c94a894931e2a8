/*
 * Adapts an RxJava error callback to the login presenter by casting the bind request's error to
 * Throwable and passing it to onBindError.
 */
package unnamed;

import rx.functions.Action1;

final class BindErrorAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private BindErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ThirdLoginPresenter presenter) {
        return new BindErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onBindError((Throwable) object);
    }
}
