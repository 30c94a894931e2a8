/*
 * RxJava error callback for publishing a post; it casts the value to Throwable and passes it to
 * onPublishError, which hides loading and shows a failure message.
 */
package unnamed;

import rx.functions.Action1;

final class PublishErrorAction implements Action1 {
  private final PublishCirclePresenter presenter;

  private PublishErrorAction(PublishCirclePresenter publishcirclepresenter) {
    presenter = publishcirclepresenter;
  }

  public static Action1 create(PublishCirclePresenter publishcirclepresenter) {
    return new PublishErrorAction(publishcirclepresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onPublishError((Throwable) obj);
  }
}
