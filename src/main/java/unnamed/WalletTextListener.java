/*
 * MaterialDialog input callback that passes the dialog and its entered text to
 * WalletActivity.validateAmountInput.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.ui.activity.WalletActivity;

public final class WalletTextListener
        implements MaterialDialog.InputCallback {
    private final WalletActivity activity;

    private WalletTextListener(WalletActivity walletActivity) {
        this.activity = walletActivity;
    }

    /**
     * The private constructor leaves this factory as the only source, typed as InputCallback.
     */
    public static MaterialDialog.InputCallback create(WalletActivity walletActivity) {
        return new WalletTextListener(walletActivity);
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence charSequence) {
        // The raw CharSequence goes through unparsed. Empty or non-numeric text reaches the
        // activity as is, with no handling here.
        this.activity.validateAmountInput(dialog, charSequence);
    }
}
