/*
 * Registers an activity lifecycle listener on the application that keeps two registers of live
 * activities in step, ChatApplication's and ActivityManager's. Each activity is added when created
 * and removed when destroyed; the other lifecycle events are ignored. init must run before the
 * first activity is created, or earlier activities are never added. Each call registers another
 * listener, so calling it twice would put every activity into ActivityManager's list twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velronia.chat.ChatApplication;

/**
 * The first step of the app's start: keeps the registers of open activities (ChatApplication's,
 * which exitApp closes, and ActivityManager's).
 */
public class AppInitializer {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ChatApplication.getApplication().registerActivity(activity);
                ActivityManager.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing on destroy keeps destroyed activities from staying referenced in either
                // register.
                ChatApplication.getApplication().unregisterActivity(activity);
                ActivityManager.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
