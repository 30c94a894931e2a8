/*
 * Carries the message being sent alongside the blacklist lookup. When that lookup fails, the
 * presenter's onBlackListError receives both the error and the message to mark failed.
 */
package unnamed;

import rx.functions.Action1;

import com.netease.nimlib.sdk.msg.model.IMMessage;

final class BlackListErrorAction implements Action1 {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private BlackListErrorAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Action1 create(MessageSendPresenter presenter, IMMessage message) {
        return new BlackListErrorAction(presenter, message);
    }

    @Override
    public void call(Object object) {
        presenter.onBlackListError(message, (Throwable) object);
    }
}
