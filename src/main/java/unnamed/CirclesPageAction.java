/*
 * Success callback for one page of the user's posts: casts the item to ResponseListInfo and calls
 * onCirclesLoaded, which replaces or appends according to the current page.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class CirclesPageAction implements Action1{
    private final MyCirclePresenter presenter;

    private CirclesPageAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(MyCirclePresenter presenter){
        return new CirclesPageAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCirclesLoaded((ResponseListInfo) o);
    }
}
