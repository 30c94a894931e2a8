package unnamed;

import android.util.Log;

/**
 * Debug output.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void print(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String where, Throwable error) {
        Log.e(TAG, where, error);
    }

    public static void log(String tag, String msg, int level) {
        Log.println(level, tag, String.valueOf(msg));
    }
}
