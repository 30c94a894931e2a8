package unnamed;

final class PublishErrorAction implements ActionCallback {
  private final PublishCirclePresenter presenter;

  private PublishErrorAction(PublishCirclePresenter publishcirclepresenter) {
    presenter = publishcirclepresenter;
  }

  public static ActionCallback create(PublishCirclePresenter publishcirclepresenter) {
    return new PublishErrorAction(publishcirclepresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPublishError((Throwable) obj);
  }
}
