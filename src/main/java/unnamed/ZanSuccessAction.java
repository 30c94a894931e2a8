package unnamed;

import rx.functions.Action1;

/**
 * Holds no state, so a single shared instance serves every like request.
 */
final class ZanSuccessAction implements Action1{
    private static final ZanSuccessAction INSTANCE = new ZanSuccessAction();

    // The response of the like request is ignored
    @Override
    public void call(Object o) {
    }

    private ZanSuccessAction(){}

    public static Action1 create(){
        return INSTANCE;
    }
}
