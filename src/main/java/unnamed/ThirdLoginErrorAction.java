package unnamed;

final class ThirdLoginErrorAction implements Consumer {

    private final ThirdLoginPresenter presenter;

    private ThirdLoginErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ThirdLoginPresenter presenter) {
        return new ThirdLoginErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onThirdPartyLoginError((Throwable) object);
    }
}
