/*
 * Error callback for the updateBlacklist request: casts the emitted object to Throwable and passes
 * it to BlackListPresenter.onRemoveError, which logs its message.
 */
package unnamed;

import rx.functions.Action1;

final class BlackListRemoveErrorAction implements Action1{
    private final BlackListPresenter presenter;

    private BlackListRemoveErrorAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(BlackListPresenter presenter){
        return new BlackListRemoveErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRemoveError((Throwable) o);
    }
}
