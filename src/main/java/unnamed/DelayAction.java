package unnamed;

/**
 * Timer callback for scheduleRefresh. It forwards the Long to onDelayDone.
 */
final class DelayAction implements ciu{
    private final WeiboApprovePresenter presenter;

    private DelayAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(WeiboApprovePresenter presenter){
        return new DelayAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onDelayDone((Long) o);
    }
}
