package unnamed;

/**
 * Error callback for commentCircle. It forwards the Throwable to onCommentSendError.
 */
final class CommentSendErrorAction implements ciu{
    private final CircleCommentPresenter presenter;

    private CommentSendErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new CommentSendErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentSendError((Throwable) o);
    }
}
