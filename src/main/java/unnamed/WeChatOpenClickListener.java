package unnamed;

final class WeChatOpenClickListener implements t.j {
    private final WalletPresenter presenter;

    private WeChatOpenClickListener(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static t.j create(WalletPresenter presenter) {
        return new WeChatOpenClickListener(presenter);
    }

    @Override
    public void onClick(t dialog, p which) {
        // Confirming the open-WeChat dialog hands the click to the presenter to launch WeChat.
        presenter.onOpenWeChatClicked(dialog, which);
    }
}
