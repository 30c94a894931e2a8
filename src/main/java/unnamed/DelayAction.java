/*
 * Timer callback for the Weibo flow: casts the emitted value to Long and calls onDelayDone, which
 * hides loading and shows a toast.
 */
package unnamed;

import rx.functions.Action1;

final class DelayAction implements Action1{
    private final WeiboApprovePresenter presenter;

    private DelayAction(WeiboApprovePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(WeiboApprovePresenter presenter){
        return new DelayAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onDelayDone((Long) o);
    }
}
