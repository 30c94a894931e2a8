/*
 * Forwards each value emitted by the bind request to the login presenter's onBindResult, cast to
 * ResponseInfo, so the presenter decides what the reply means.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class BindResultAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private BindResultAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ThirdLoginPresenter presenter) {
        return new BindResultAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onBindResult((ResponseInfo) object);
    }
}
