package unnamed;

import rx.functions.Action1;

final class ErrorLogAction2 implements Action1 {
  private static final ErrorLogAction2 getInstance = new ErrorLogAction2();

  private ErrorLogAction2() {
  }

  public static Action1 getInstance() {
    return getInstance;
  }

  @Override
  public void call(Object throwable) {
    ErrorLogger.log("CirclePresenter2", (Throwable) throwable);
  }
}
