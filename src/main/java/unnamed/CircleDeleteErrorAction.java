/*
 * Error callback for the deleteCircle request: casts the emitted object to Throwable and passes it
 * to CircleCommentPresenter.onCircleDeleteError, which logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class CircleDeleteErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CircleDeleteErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CircleDeleteErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleDeleteError((Throwable) o);
    }
}
