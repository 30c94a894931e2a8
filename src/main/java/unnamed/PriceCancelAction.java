/*
 * Binds the price dialog's cancel button to one message. On a click it forwards the dialog and the
 * pressed action to the presenter's onPriceCancelled, which marks that message failed. A new
 * instance is made for each dialog, so the button always refers to the message the dialog was
 * shown for.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class PriceCancelAction implements MaterialDialog.SingleButtonCallback {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private PriceCancelAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static MaterialDialog.SingleButtonCallback create(MessageSendPresenter presenter, IMMessage message) {
        return new PriceCancelAction(presenter, message);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onPriceCancelled(message, materialDialog, dialogAction);
    }
}
