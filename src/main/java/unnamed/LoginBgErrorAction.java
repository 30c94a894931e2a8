package unnamed;

final class LoginBgErrorAction implements Consumer {

    private final ThirdLoginPresenter presenter;

    private LoginBgErrorAction(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(ThirdLoginPresenter presenter) {
        return new LoginBgErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onLoginBackgroundError((Throwable) object);
    }
}
