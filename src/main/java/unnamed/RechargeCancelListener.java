/*
 * Forwards a wallet dialog button click to WalletActivity.showCancelTip, keeping the dialog and
 * the action that was pressed.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.WalletActivity;

public final class RechargeCancelListener
        implements MaterialDialog.SingleButtonCallback {
    private final WalletActivity activity;

    private RechargeCancelListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    /**
     * Each call builds a new listener bound to the given activity; the activity is held for as
     * long as the dialog keeps the callback.
     */
    public static MaterialDialog.SingleButtonCallback create(WalletActivity walletActivity) {
        return new RechargeCancelListener(walletActivity);
    }

    /**
     * Dialog click routed to showCancelTip, not to onRechargeConfirm; keep it apart from
     * RechargeConfirmListener.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.showCancelTip(dialog, action);
    }
}
