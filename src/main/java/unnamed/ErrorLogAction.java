package unnamed;

final class ErrorLogAction implements ActionCallback {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();


    private ErrorLogAction() {

    }

    public static ActionCallback getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        // Casts to Throwable, so any other value throws. Only the message is logged.
        Logger.d(ChatLauncher.class, ((Throwable) o).getMessage());
    }

}
