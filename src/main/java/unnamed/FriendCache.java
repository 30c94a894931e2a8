package unnamed;

/**
 * Number of friends the chat kit knows.
 */
public class FriendCache {

    private static final FriendCache INSTANCE = new FriendCache();

    public static FriendCache getInstance() {
        return INSTANCE;
    }

    public int getFriendCount() {
        return UserInfoCache.getInstance().getFriends().size();
    }
}
