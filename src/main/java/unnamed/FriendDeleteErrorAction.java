package unnamed;

import rx.functions.Action1;

final class FriendDeleteErrorAction implements Action1 {

    private static final FriendDeleteErrorAction INSTANCE = new FriendDeleteErrorAction();


    private FriendDeleteErrorAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        // Casts to Throwable, so any other value throws. Only the message is logged.
        Logger.d(ChatLauncher.class, ((Throwable) o).getMessage());
    }

}
