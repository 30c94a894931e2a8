package unnamed;

final class BlackListLoadErrorAction implements ciu{
    private final BlackListPresenter presenter;

    private BlackListLoadErrorAction(BlackListPresenter presenter){
        this.presenter = presenter;
    }

    public static ciu create(BlackListPresenter presenter){
        return new BlackListLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onListError((Throwable) o);
    }
}
