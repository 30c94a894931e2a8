/*
 * Reads and writes the stored user info by forwarding each call to UserPrefs with the caller's
 * context; saving goes straight through, with no checks here.
 */
package unnamed;

import android.content.Context;

import com.velronia.chat.bean.UserInfo;

/**
 * The stored user info, kept by UserPrefs.
 */
public class UserManager {

    public static UserInfo getUserInfo(Context context) {
        return UserPrefs.getUserInfo(context);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        UserPrefs.saveUserInfo(context, userInfo);
    }
}
