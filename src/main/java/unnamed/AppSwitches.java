package unnamed;

import android.preference.PreferenceManager;

/**
 * The stored switch that makes the IM message filter drop team-icon updates and call records
 * (off unless set).
 */
public class AppSwitches {

    public static final String KEY_MESSAGE_FILTER = "message_filter";

    public static boolean isEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext())
                .getBoolean(KEY_MESSAGE_FILTER, false);
    }
}
