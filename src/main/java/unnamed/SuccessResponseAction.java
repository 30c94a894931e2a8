package unnamed;

/**
 * Shared success callback that ignores the response.
 */
final class SuccessResponseAction implements ActionCallback {

    private static final SuccessResponseAction INSTANCE = new SuccessResponseAction();


    private SuccessResponseAction() {

    }

    public static ActionCallback getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {

    }

}
