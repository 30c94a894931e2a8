package unnamed;

import rx.functions.Action1;

/**
 * Error callback for the deleteReply request. It forwards the Throwable to onCommentDeleteError.
 */
final class CommentDeleteErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentDeleteErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentDeleteErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentDeleteError((Throwable) o);
    }
}
