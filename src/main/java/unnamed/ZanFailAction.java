package unnamed;

/**
 * Holds no state and is shared. It reports like failures under "onItemZanClick".
 */
final class ZanFailAction implements ciu{
    private static final ZanFailAction INSTANCE = new ZanFailAction();

    @Override
    public void call(Object o) {
        ErrorReporter.report("onItemZanClick", (Throwable) o);
    }

    private ZanFailAction(){}

    public static ciu create(){
        return INSTANCE;
    }
}
