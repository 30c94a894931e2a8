package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计: counts an event of the app (its id, such as "withdraw_count") in Umeng analytics.
 */
public class AnalyticsTracker {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
