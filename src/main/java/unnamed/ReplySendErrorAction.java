/*
 * Error callback for sending a reply: casts the emitted object to Throwable and forwards it to
 * CircleCommentPresenter.onReplySendError, which only logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class ReplySendErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private ReplySendErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new ReplySendErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onReplySendError((Throwable) o);
    }
}
