/*
 * Success callback for sending a reply: casts the result to ResponseInfo and calls onReplySent,
 * which re-fetches comments from page 0 to show the reply.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class ReplySentAction implements Action1{
    private final CircleCommentPresenter presenter;

    private ReplySentAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new ReplySentAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onReplySent((ResponseInfo) o);
    }
}
