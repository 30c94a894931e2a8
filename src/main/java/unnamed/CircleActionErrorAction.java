package unnamed;

/**
 * Error callback for deleteAllMessages. It forwards to onCircleActionError.
 */
final class CircleActionErrorAction implements ciu{
    private final MyCirclePresenter presenter;

    private CircleActionErrorAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(MyCirclePresenter presenter){
        return new CircleActionErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleActionError((Throwable) o);
    }
}
