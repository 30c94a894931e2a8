package unnamed;

import com.velronia.chat.bean.ResponseListInfo;

/**
 * Success callback for getAllMessages. It casts the item to ResponseListInfo for onCirclesLoaded.
 */
final class CirclesPageAction implements ciu{
    private final MyCirclePresenter presenter;

    private CirclesPageAction(MyCirclePresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(MyCirclePresenter presenter){
        return new CirclesPageAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCirclesLoaded((ResponseListInfo) o);
    }
}
