package unnamed;

/**
 * Failure handler for sendMessage; passes errors on to onWeiboError.
 */
final class WeiboErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private WeiboErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new WeiboErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onWeiboError((Throwable) error);
  }
}
