/*
 * Reads and sets the signed-in user id and the application context by delegating to AppConfig;
 * setAccount stores the given value as the user id.
 */
package unnamed;

import android.content.Context;

/**
 * The signed-in account, kept in AppConfig.
 */
public class AccountCache {

    public static String getUserId() {
        return AppConfig.getUserId();
    }

    public static void setAccount(String account) {
        AppConfig.setAccount(account);
    }

    public static Context getContext() {
        return AppConfig.getContext();
    }
}
