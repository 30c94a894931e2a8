/*
 * Forwards a wallet dialog button click to WalletActivity.onRechargeConfirm, keeping the dialog
 * and the pressed action.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.WalletActivity;

public final class RechargeConfirmListener
        implements MaterialDialog.SingleButtonCallback {
    private final WalletActivity activity;

    private RechargeConfirmListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    /**
     * Each call returns a new listener bound to that activity; which dialog button it serves
     * depends on where the caller registers it.
     */
    public static MaterialDialog.SingleButtonCallback create(WalletActivity walletActivity) {
        return new RechargeConfirmListener(walletActivity);
    }

    /**
     * Dialog click routed to onRechargeConfirm; RechargeCancelListener, by contrast, routes to
     * showCancelTip.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.onRechargeConfirm(dialog, action);
    }
}
