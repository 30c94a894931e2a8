/*
 * Logs debug and error lines under the caller class's simple name. The overloads taking arguments
 * build the text with format(), and debug() only forwards to d().
 */
package unnamed;

import android.util.Log;

/**
 * Debug log tagged with the caller's class; "{}" in a message takes the next argument.
 */
public class Logger {

    public static void d(Class<?> c, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(c.getSimpleName(), String.valueOf(msg));
    }

    public static void d(Class<?> c, String format, Object... args) {
        Log.d(c.getSimpleName(), format(format, args));
    }

    public static void debug(Class<?> c, String msg) {
        d(c, msg);
    }

    public static void debug(Class<?> c, String format, Object... args) {
        d(c, format, args);
    }

    public static void error(Class<?> c, String msg) {
        Log.e(c.getSimpleName(), String.valueOf(msg));
    }

    /**
     * Fills each "{}" from left to right with the next argument. Surplus arguments are dropped and
     * surplus placeholders stay literal, so format("a{}b{}", 1) gives "a1b{}" and format("x{}", 1,
     * 2) gives "x1".
     */
    static String format(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        String text = String.valueOf(format);
        int from = 0;
        for (Object arg : args) {
            int at = text.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(text, from, at).append(arg);
            from = at + 2;
        }
        // Appends whatever follows the last filled placeholder; with no arguments this is the
        // whole text.
        return sb.append(text.substring(from)).toString();
    }
}
