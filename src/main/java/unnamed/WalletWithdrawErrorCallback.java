package unnamed;

final class WalletWithdrawErrorCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletWithdrawErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletWithdrawErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // A failed binding check hides the loading indicator and logs the message.
        presenter.onWithdrawError((Throwable) throwable);
    }
}
