/*
 * Shared success callback for RxJava subscriptions. Its single instance ignores every emitted
 * value.
 */
package unnamed;

import rx.functions.Action1;

final class SuccessResponseAction implements Action1 {

    private static final SuccessResponseAction INSTANCE = new SuccessResponseAction();


    private SuccessResponseAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {

    }

}
