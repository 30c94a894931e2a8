package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel (manifest meta-data UMENG_CHANNEL) and this device's id and push token.
 */
public class InstallInfo {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report("getChannel", e);
        }
        return "official";
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** There is no push service here, so the device id stands for its token. */
    public static String getDeviceToken(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
