package unnamed;

final class WalletBalanceErrorCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletBalanceErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletBalanceErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Routes a payout request failure to onWithdrawFailed, which hides loading and logs.
        presenter.onWithdrawFailed((Throwable) throwable);
    }
}
