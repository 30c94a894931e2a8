package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Success callback for deleteAllMessages. It casts the item to ResponseInfo for onCircleAction.
 */
final class CircleActionAction implements ciu{
    private final MyCirclePresenter presenter;

    private CircleActionAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(MyCirclePresenter presenter){
        return new CircleActionAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCircleAction((ResponseInfo) o);
    }
}
