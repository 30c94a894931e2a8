package unnamed;

import com.velronia.chat.bean.ResponseInfo;

/**
 * Success callback for commentCircle. It casts the item to ResponseInfo for onCommentSent.
 */
final class CommentSentAction implements ciu{
    private final CircleCommentPresenter presenter;

    private CommentSentAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(CircleCommentPresenter presenter){
        return new CommentSentAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentSent((ResponseInfo) o);
    }
}
