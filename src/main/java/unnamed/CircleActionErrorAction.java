/*
 * Error callback for the deleteAllMessages request: casts the emitted object to Throwable and
 * forwards it to MyCirclePresenter.onCircleActionError, which logs it.
 */
package unnamed;

import rx.functions.Action1;

final class CircleActionErrorAction implements Action1{
    private final MyCirclePresenter presenter;

    private CircleActionErrorAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(MyCirclePresenter presenter){
        return new CircleActionErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleActionError((Throwable) o);
    }
}
