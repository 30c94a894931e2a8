/*
 * Both methods forward to UserPrefs unchanged, passing the caller's context; nothing is cached or
 * saved here.
 */
package unnamed;

import android.content.Context;

import com.velronia.chat.bean.UserInfo;

/**
 * The stored user info, kept by UserPrefs.
 */
public class UserInfoHelper {

    public static UserInfo getUserInfo(Context context) {
        return UserPrefs.getUserInfo(context);
    }

    public static boolean hasUserInfo(Context context) {
        return UserPrefs.hasUserInfo(context);
    }
}
