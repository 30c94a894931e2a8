/*
 * Carries the platform type and uid from thirdPartyLogin, so the server's registration reply
 * reaches onThirdPartyLoginResult together with them. The uid is needed when the reply leads to
 * the device login.
 */
package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import rx.functions.Action1;

final class ThirdLoginResultAction implements Action1 {

    private final ThirdLoginPresenter presenter;

    private final String type;

    private final String uid;

    private ThirdLoginResultAction(ThirdLoginPresenter presenter, String type, String uid) {
        this.presenter = presenter;
        this.type = type;
        this.uid = uid;
    }

    public static Action1 create(ThirdLoginPresenter presenter, String type, String uid) {
        return new ThirdLoginResultAction(presenter, type, uid);
    }

    @Override
    public void call(Object object) {
        presenter.onThirdPartyLoginResult(type, uid, (ResponseInfo) object);
    }
}
