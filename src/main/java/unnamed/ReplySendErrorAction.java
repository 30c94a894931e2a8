package unnamed;

/**
 * Error callback for replyComment. It forwards the Throwable to onReplySendError.
 */
final class ReplySendErrorAction implements ciu{
    private final CircleCommentPresenter presenter;

    private ReplySendErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new ReplySendErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onReplySendError((Throwable) o);
    }
}
