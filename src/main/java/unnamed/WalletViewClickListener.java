/*
 * Click listener that routes a click on its view to WalletActivity.onRetryClick.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletViewClickListener
        implements View.OnClickListener {
    private final WalletActivity activity;

    private WalletViewClickListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    /**
     * The private constructor makes this factory the only source, typed as View.OnClickListener.
     */
    public static View.OnClickListener create(WalletActivity walletActivity) {
        return new WalletViewClickListener(walletActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded as the argument.
        this.activity.onRetryClick(view);
    }
}
