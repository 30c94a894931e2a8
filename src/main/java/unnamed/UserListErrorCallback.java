package unnamed;

/**
 * Passes each error to ExploreTopPresenter.showError as a Throwable.
 */
final class UserListErrorCallback implements ciu {
  private final ExploreTopPresenter presenter;

  private UserListErrorCallback(ExploreTopPresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(ExploreTopPresenter presenter) {
    return new UserListErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.showError((Throwable) error);
  }
}
