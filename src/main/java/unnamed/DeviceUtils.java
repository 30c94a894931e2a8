package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * This device's id, sent with logins as "imei".
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }
}
