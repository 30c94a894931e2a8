package unnamed;

final class BindErrorAction implements Consumer {

    private final ThirdLoginPresenter presenter;

    private BindErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ThirdLoginPresenter presenter) {
        return new BindErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onBindError((Throwable) object);
    }
}
