package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletClickListenerA
        implements MaterialDialog.SingleButtonCallback {
    private final WalletActivity activity;

    private WalletClickListenerA(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public static MaterialDialog.SingleButtonCallback create(WalletActivity walletActivity) {
        return new WalletClickListenerA(walletActivity);
    }

    /**
     * Dialog click routed to showCancelTip, not to onRechargeConfirm; keep it apart from
     * WalletClickListenerB.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.showCancelTip(dialog, action);
    }
}
