/*
 * Success callback for a page of comments: casts the item to ResponseListInfo and calls
 * onCommentsLoaded, which updates both the view and the presenter's local comment list.
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseListInfo;

final class CommentsPageAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentsPageAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentsPageAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentsLoaded((ResponseListInfo) o);
    }
}
