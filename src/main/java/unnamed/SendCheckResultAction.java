package unnamed;

import com.velronia.chat.bean.ResponseInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class SendCheckResultAction implements Consumer {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private SendCheckResultAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static Consumer create(MessageSendPresenter presenter, IMMessage message) {
        return new SendCheckResultAction(presenter, message);
    }

    @Override
    public void call(Object object) {
        presenter.onSendCheckResult(message, (ResponseInfo) object);
    }
}
