/*
 * Success callback for posting a comment: casts the result to ResponseInfo and calls
 * onCommentSent, which re-fetches comments from page 0 so the new one appears.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class CommentSentAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentSentAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentSentAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentSent((ResponseInfo) o);
    }
}
