package unnamed;

import rx.functions.Action1;

final class ErrorReportAction implements Action1 {
  private static final ErrorReportAction INSTANCE = new ErrorReportAction();

  private ErrorReportAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ErrorLogger.log("PersonalCirclePresenter", (Throwable) throwable);
  }
}
