/*
 * Error callback for posting a comment: casts the emitted object to Throwable and passes it to
 * CircleCommentPresenter.onCommentSendError, which only logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class CommentSendErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentSendErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentSendErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentSendError((Throwable) o);
    }
}
