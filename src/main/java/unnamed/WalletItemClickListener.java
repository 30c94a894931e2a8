package unnamed;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletItemClickListener
        implements ash.d {
    private final WalletActivity activity;

    private WalletItemClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    public static ash.d create(WalletActivity walletActivity) {
        return new WalletItemClickListener(walletActivity);
    }

    /**
     * The item index goes to openAccountDetail unchecked; this class does no bounds check on it.
     */
    @Override
    public void onItemClick(int i) {
        this.activity.openAccountDetail(i);
    }
}
