package unnamed;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletClickListenerB
        implements t.j {
    private final WalletActivity activity;

    private WalletClickListenerB(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public static t.j create(WalletActivity walletActivity) {
        return new WalletClickListenerB(walletActivity);
    }

    /**
     * Dialog click routed to onRechargeConfirm; WalletClickListenerA, by contrast, routes to
     * showCancelTip.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onRechargeConfirm(dialog, action);
    }
}
