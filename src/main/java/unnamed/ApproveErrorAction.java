/*
 * Error callback for the Weibo verify request: each call casts the emitted object to Throwable and
 * forwards it to WeiboApprovePresenter.onApproveError, which only logs it.
 */
package unnamed;

import rx.functions.Action1;

final class ApproveErrorAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private ApproveErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new ApproveErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onApproveError((Throwable) o);
    }
}
