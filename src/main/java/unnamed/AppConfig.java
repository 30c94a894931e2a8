package unnamed;

import android.content.Context;

/**
 * The application context and the signed-in account's user id, set at start and at each login.
 * AccountCache and AppContext read and write this same state.
 */
public class AppConfig {

    private static Context context;
    private static String userId;

    public static void setContext(Context context) {
        AppConfig.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        userId = account;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
