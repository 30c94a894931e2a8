package unnamed;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletClickListenerA
        implements t.j {
    private final WalletActivity activity;

    private WalletClickListenerA(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public static t.j create(WalletActivity walletActivity) {
        return new WalletClickListenerA(walletActivity);
    }

    /**
     * Dialog click routed to showCancelTip, not to onRechargeConfirm; keep it apart from
     * WalletClickListenerB.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.showCancelTip(dialog, action);
    }
}
