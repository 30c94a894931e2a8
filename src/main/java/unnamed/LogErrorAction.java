/*
 * Writes any RxJava error to the debug log under the MessageSendPresenter class. create always
 * returns the same shared, stateless instance.
 */
package unnamed;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {

    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        Logger.debug(MessageSendPresenter.class, "getReceiverUserInfo:{}", (Throwable) object);
    }
}
