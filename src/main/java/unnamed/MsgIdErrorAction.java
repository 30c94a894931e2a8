/*
 * RxJava error callback for the SMS code request; it casts the value to Throwable and passes it to
 * onMsgIdError, which only logs the message.
 */
package unnamed;

import rx.functions.Action1;

final class MsgIdErrorAction implements Action1 {
  private final PhoneLoginPresenter presenter;

  private MsgIdErrorAction(PhoneLoginPresenter phoneloginpresenter) {
    presenter = phoneloginpresenter;
  }

  public static Action1 create(PhoneLoginPresenter phoneloginpresenter) {
    return new MsgIdErrorAction(phoneloginpresenter);
  }

  @Override
  public void call(Object obj) {
    presenter.onMsgIdError((Throwable) obj);
  }
}
