/*
 * Success callback for the deleteReply request: casts the result to ResponseInfo and calls
 * onCommentDeleted, which drops the stored entry locally whatever the response code.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class CommentDeletedAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentDeletedAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentDeletedAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentDeleted((ResponseInfo) o);
    }
}
