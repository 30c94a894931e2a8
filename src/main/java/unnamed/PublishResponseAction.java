/*
 * RxJava success callback for publishing a post; it casts the reply to ResponseInfo and passes it
 * to onPublishSuccess, which finishes the activity only when the code is "200".
 */
package unnamed;

import rx.functions.Action1;

import com.velronia.chat.bean.ResponseInfo;

final class PublishResponseAction implements Action1 {
  private final PublishCirclePresenter presenter;

  private PublishResponseAction(PublishCirclePresenter publishcirclepresenter) {
    presenter = publishcirclepresenter;
  }

  public static Action1 create(PublishCirclePresenter publishcirclepresenter) {
    return new PublishResponseAction(publishcirclepresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPublishSuccess((ResponseInfo) obj);
  }
}
