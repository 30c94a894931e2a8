package unnamed;

/**
 * Error callback for the deleteReply request. It forwards the Throwable to onCommentDeleteError.
 */
final class CommentsLoadErrorAction implements ciu{
    private final CircleCommentPresenter presenter;

    private CommentsLoadErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new CommentsLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentDeleteError((Throwable) o);
    }
}
