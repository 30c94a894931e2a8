/*
 * Error callback for the post-auth timer: casts the emitted object to Throwable and passes it to
 * WeiboApprovePresenter.onDelayError, which logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class DelayErrorAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private DelayErrorAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new DelayErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onDelayError((Throwable) o);
    }
}
