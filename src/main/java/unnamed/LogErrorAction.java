package unnamed;

final class LogErrorAction implements Consumer {

    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Consumer create() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        Logger.debug(MessageSendPresenter.class, "getReceiverUserInfo:{}", (Throwable) object);
    }
}
