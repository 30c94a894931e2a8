/*
 * Error callback for loading the user's posts: casts the emitted object to Throwable and hands it
 * to onCirclesLoadError, which shows the view's error state.
 */
package unnamed;

import rx.functions.Action1;

final class CirclesLoadErrorAction implements Action1{
    private final MyCirclePresenter presenter;

    private CirclesLoadErrorAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(MyCirclePresenter presenter){
        return new CirclesLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCirclesLoadError((Throwable) o);
    }
}
