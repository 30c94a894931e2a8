/*
 * Success callback for the deleteCircle request: casts the result to ResponseInfo and calls
 * CircleCommentPresenter.onCircleDeleted, which closes the screen only on code 200.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class CircleDeleteAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CircleDeleteAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CircleDeleteAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleDeleted((ResponseInfo) o);
    }
}
