/*
 * Reports a failed like request to ErrorReporter under onItemZanClick. create returns one shared,
 * stateless instance.
 */
package unnamed;

import rx.functions.Action1;

final class ZanFailAction implements Action1{
    private static final ZanFailAction INSTANCE = new ZanFailAction();

    @Override
    public void call(Object o) {
        ErrorReporter.report("onItemZanClick", (Throwable) o);
    }

    private ZanFailAction(){}

    public static Action1 create(){
        return INSTANCE;
    }
}
