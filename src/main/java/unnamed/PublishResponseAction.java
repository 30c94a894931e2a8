package unnamed;

import com.velronia.chat.bean.ResponseInfo;

final class PublishResponseAction implements ActionCallback {
  private final PublishCirclePresenter presenter;

  private PublishResponseAction(PublishCirclePresenter publishcirclepresenter) {
    presenter = publishcirclepresenter;
  }

  public static ActionCallback create(PublishCirclePresenter publishcirclepresenter) {
    return new PublishResponseAction(publishcirclepresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPublishSuccess((ResponseInfo) obj);
  }
}
