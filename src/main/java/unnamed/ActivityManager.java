package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities (kept by AppInitializer). After a third-party login starts the main
 * screen, restartApplication closes every screen left from before it.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void restartApplication() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
