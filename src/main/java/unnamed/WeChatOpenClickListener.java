/*
 * Handles the button of the dialog WalletPresenter shows for reply code 400. Pressing the positive
 * button calls onOpenWeChatClicked, which launches WeChat or shows a toast when the app isn't
 * installed.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

final class WeChatOpenClickListener implements MaterialDialog.SingleButtonCallback {
    private final WalletPresenter presenter;

    private WeChatOpenClickListener(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static MaterialDialog.SingleButtonCallback create(WalletPresenter presenter) {
        return new WeChatOpenClickListener(presenter);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        presenter.onOpenWeChatClicked(dialog, which);
    }
}
