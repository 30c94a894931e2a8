/*
 * Success callback for the deleteAllMessages request: casts the result to ResponseInfo and calls
 * MyCirclePresenter.onCircleAction, which refreshes the posts from page 0.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class CircleActionAction implements Action1{
    private final MyCirclePresenter presenter;

    private CircleActionAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(MyCirclePresenter presenter){
        return new CircleActionAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleAction((ResponseInfo) o);
    }
}
