package unnamed;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletTextListener
        implements t.d {
    private final WalletActivity activity;

    private WalletTextListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public static t.d create(WalletActivity walletActivity) {
        return new WalletTextListener(walletActivity);
    }

    /**
     * Each text value reaches validateAmountInput with its dialog; this class does no parsing or
     * trimming.
     */
    @Override
    public void a(t dialog, CharSequence charSequence) {
        this.activity.validateAmountInput(dialog, charSequence);
    }
}
