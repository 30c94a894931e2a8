package unnamed;

/**
 * Passes each error to UserProfilePresenter.onAttentionError as a Throwable.
 */
final class AttentionErrorCallback implements ciu {
  private final UserProfilePresenter presenter;

  private AttentionErrorCallback(UserProfilePresenter presenter) {
    this.presenter = presenter;
  }

  public static ciu of(UserProfilePresenter presenter) {
    return new AttentionErrorCallback(presenter);
  }

  @Override
  public void call(Object error) {
    presenter.onAttentionError((Throwable) error);
  }
}
