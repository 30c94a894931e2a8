package unnamed;

import com.netease.nimlib.sdk.msg.model.IMMessage;

final class PriceCancelAction implements MaterialDialog.DialogClickListener {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private PriceCancelAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static MaterialDialog.DialogClickListener create(MessageSendPresenter presenter, IMMessage message) {
        return new PriceCancelAction(presenter, message);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onPriceCancelled(message, materialDialog, dialogAction);
    }
}
