package unnamed;

/**
 * Logs errors that the app survives, through ErrorReporter.
 */
public class ErrorLogger {

    public static void report(String where, Throwable error) {
        ErrorReporter.report(where, error);
    }

    public static void log(String where, Throwable error) {
        ErrorReporter.report(where, error);
    }
}
