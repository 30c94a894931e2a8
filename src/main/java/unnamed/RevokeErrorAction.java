/*
 * Wraps one WeiboApprovePresenter so RxJava can report a failure to it; the constructor is
 * private, so create is the only way to build one.
 */
package unnamed;

import rx.functions.Action1;

/**
 * Error callback for bindWeibo. It forwards the Throwable to onAuthError.
 */
final class RevokeErrorAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private RevokeErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new RevokeErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAuthError((Throwable) o);
    }
}
