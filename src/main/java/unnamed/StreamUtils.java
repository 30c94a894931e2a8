/*
 * Reads a whole stream into memory, logs a response body under a fixed tag, and joins two query
 * strings.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream and parameter helpers of HttpRequestTask.
 */
public class StreamUtils {

    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1; the stream is not closed here, so the caller
        // keeps ownership of it.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void logResponse(String response) {
        Log.d("HttpRequestTask", response);
    }

    /** Joins two "a=1&b=2" parts with "&", leaving out an empty one. */
    public static String mergeParams(String first, String second) {
        // Example: (null, "b=2") gives "b=2", ("a=1", "") gives "a=1", ("a=1", "b=2") gives
        // "a=1&b=2", and two nulls give "".
        if (first == null || first.isEmpty()) {
            return second == null ? "" : second;
        }
        return second == null || second.isEmpty() ? first : first + "&" + second;
    }
}
