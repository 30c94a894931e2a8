package unnamed;

/**
 * Error callback for deleteCircle. It forwards the Throwable to onCircleDeleteError.
 */
final class CircleDeleteErrorAction implements ciu{
    private final CircleCommentPresenter presenter;

    private CircleDeleteErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new CircleDeleteErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleDeleteError((Throwable) o);
    }
}
