/*
 * List item-click listener that hands the clicked position to WalletActivity.openAccountDetail.
 */
package unnamed;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletItemClickListener
        implements RecyclerArrayAdapter.OnItemClickListener {
    private final WalletActivity activity;

    private WalletItemClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; it returns the
     * adapter's listener interface.
     */
    public static RecyclerArrayAdapter.OnItemClickListener create(WalletActivity walletActivity) {
        return new WalletItemClickListener(walletActivity);
    }

    @Override
    public void onItemClick(int i) {
        // The position goes on without a bounds check, so mapping it to an item is up to the
        // activity.
        this.activity.openAccountDetail(i);
    }
}
