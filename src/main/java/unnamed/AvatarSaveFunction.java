package unnamed;

/**
 * Maps each ApiRequest to whatever RegisterPresenter.saveAvatarFile returns for that request.
 */
final class AvatarSaveFunction implements cjh {
  private final RegisterPresenter presenter;

  private AvatarSaveFunction(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static cjh of(RegisterPresenter presenter) {
    return new AvatarSaveFunction(presenter);
  }

  @Override
  public Object call(Object request) {
    return presenter.saveAvatarFile((ApiRequest) request);
  }
}
