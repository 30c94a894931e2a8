package unnamed;

/**
 * Error callback for verifyWeibo. It forwards the Throwable to onApproveError.
 */
final class ApproveErrorAction implements ciu{
    private final WeiboApprovePresenter presenter;

    private ApproveErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(WeiboApprovePresenter presenter){
        return new ApproveErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onApproveError((Throwable) o);
    }
}
