/*
 * Carries the message being sent alongside the hourly send request. Each reply is cast to
 * ResponseInfo and passed to the presenter's onSendResult, which either hands the message to the
 * view or marks it failed.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class SendResultAction implements Action1 {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private SendResultAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Action1 create(MessageSendPresenter presenter, IMMessage message) {
        return new SendResultAction(presenter, message);
    }

    @Override
    public void call(Object object) {
        presenter.onSendResult(message, (ResponseInfo) object);
    }
}
