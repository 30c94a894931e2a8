package unnamed;

final class ErrorLogAction2 implements ActionCallback {
  private static final ErrorLogAction2 getInstance = new ErrorLogAction2();

  private ErrorLogAction2() {
  }

  public static ActionCallback getInstance() {
    return getInstance;
  }

  @Override
  public void call(Object throwable) {
    ErrorLogger.log("CirclePresenter2", (Throwable) throwable);
  }
}
