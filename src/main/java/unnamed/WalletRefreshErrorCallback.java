package unnamed;

final class WalletRefreshErrorCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletRefreshErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletRefreshErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // Failures of the balance request in loadBalance are only logged by onBalanceError.
        presenter.onBalanceError((Throwable) throwable);
    }
}
