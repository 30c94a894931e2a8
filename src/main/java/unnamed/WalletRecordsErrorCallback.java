package unnamed;

final class WalletRecordsErrorCallback implements ciu {
    private final WalletPresenter presenter;

    private WalletRecordsErrorCallback(WalletPresenter presenter) {
        this.presenter = presenter;
    }

    public static ciu create(WalletPresenter presenter) {
        return new WalletRecordsErrorCallback(presenter);
    }

    @Override
    public void call(Object throwable) {
        // On failure the presenter stops the refresh indicator and logs the message.
        presenter.onRecordsError((Throwable) throwable);
    }
}
