package unnamed;

/**
 * Error callback for getCommentUsers. It forwards to onCommentsLoadError.
 */
final class ZanErrorAction implements ciu{
    private final CircleCommentPresenter presenter;

    private ZanErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new ZanErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentsLoadError((Throwable) o);
    }
}
