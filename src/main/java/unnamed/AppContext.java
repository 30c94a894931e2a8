package unnamed;

import android.content.Context;

/**
 * The application context, kept in AppConfig.
 */
public class AppContext {

    public static Context getContext() {
        return AppConfig.getContext();
    }
}
