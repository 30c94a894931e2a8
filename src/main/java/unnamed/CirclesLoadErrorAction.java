package unnamed;

/**
 * Error callback for getAllMessages. It forwards to onCirclesLoadError.
 */
final class CirclesLoadErrorAction implements ciu{
    private final MyCirclePresenter presenter;

    private CirclesLoadErrorAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(MyCirclePresenter presenter){
        return new CirclesLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCirclesLoadError((Throwable) o);
    }
}
