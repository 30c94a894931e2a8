package unnamed;

import android.util.Log;

/**
 * Logs errors that the app survives.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(String where, Throwable error) {
        Log.e(TAG, where, error);
    }

    public static void report(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void report(Throwable error, String className, String method) {
        Log.e(TAG, className + "." + method, error);
    }
}
