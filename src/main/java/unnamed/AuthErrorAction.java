package unnamed;

import rx.functions.Action1;

/**
 * Error callback for bindWeibo. It forwards the Throwable to onAuthError.
 */
final class AuthErrorAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private AuthErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new AuthErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAuthError((Throwable) o);
    }
}
