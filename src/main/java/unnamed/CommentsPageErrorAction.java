package unnamed;

import rx.functions.Action1;

/**
 * Error callback for getCommentUsers. It forwards to onCommentsLoadError.
 */
final class CommentsPageErrorAction implements Action1{
    private final CircleCommentPresenter presenter;

    private CommentsPageErrorAction(CircleCommentPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(CircleCommentPresenter presenter){
        return new CommentsPageErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onCommentsLoadError((Throwable) o);
    }
}
