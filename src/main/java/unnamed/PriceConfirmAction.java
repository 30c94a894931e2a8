/*
 * Binds the price dialog's confirm button to one message. On a click it forwards the dialog and
 * the pressed action to the presenter's onPriceConfirmed, which records the accepted price and
 * starts the send request for that message. A new instance is made for each dialog.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

final class PriceConfirmAction implements MaterialDialog.SingleButtonCallback {

    private final MessageSendPresenter presenter;

    private final IMMessage message;

    private PriceConfirmAction(MessageSendPresenter presenter, IMMessage message) {
        this.presenter = presenter;
        this.message = message;
    }

    public static MaterialDialog.SingleButtonCallback create(MessageSendPresenter presenter, IMMessage message) {
        return new PriceConfirmAction(presenter, message);
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.onPriceConfirmed(message, materialDialog, dialogAction);
    }
}
