package unnamed;

final class BlackListRemoveErrorAction implements ciu{
    private final BlackListPresenter presenter;

    private BlackListRemoveErrorAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(BlackListPresenter presenter){
        return new BlackListRemoveErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRemoveError((Throwable) o);
    }
}
