package unnamed;

/**
 * Error callback for bindWeibo. It forwards the Throwable to onAuthError.
 */
final class AuthErrorAction implements ciu{
    private final WeiboApprovePresenter presenter;

    private AuthErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(WeiboApprovePresenter presenter){
        return new AuthErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAuthError((Throwable) o);
    }
}
