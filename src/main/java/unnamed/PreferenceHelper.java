package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts how often the user did something, one stored counter per key.
 */
public class PreferenceHelper {

    public static void incrementCount(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("count_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    public static void record(Context context, String key) {
        incrementCount(context, key);
    }
}
