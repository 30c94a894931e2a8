/*
 * Error callback for blacklist page loads: casts the emitted object to Throwable and passes it to
 * BlackListPresenter.onListError, which flags the view and logs it.
 */
package unnamed;

import rx.functions.Action1;

final class BlackListLoadErrorAction implements Action1{
    private final BlackListPresenter presenter;

    private BlackListLoadErrorAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static Action1 create(BlackListPresenter presenter){
        return new BlackListLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onListError((Throwable) o);
    }
}
