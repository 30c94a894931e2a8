package unnamed;

/**
 * Error callback for the scheduleRefresh timer. It forwards to onDelayError.
 */
final class DelayErrorAction implements ciu{
    private final WeiboApprovePresenter presenter;

    private DelayErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(WeiboApprovePresenter presenter){
        return new DelayErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onDelayError((Throwable) o);
    }
}
