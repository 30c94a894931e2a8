package unnamed;

import rx.functions.Action1;

/**
 * Error callback for the deleteReply request. It forwards the Throwable to onCommentDeleteError.
 */
final class CommentsLoadErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentsLoadErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentsLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentDeleteError((Throwable) o);
    }
}
