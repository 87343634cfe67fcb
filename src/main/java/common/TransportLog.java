/*
 * Logging helpers that prefix every tag with a shared namespace and format debug messages only
 * when that level is enabled.
 */
package common;

import android.util.Log;

public final class TransportLog {
    public static String tag(String tag) {
        return "Transport." + tag;
    }

    public static void debug(String tag, String format, Object argument) {
        String logTag = tag(tag);
        // Checking the level first skips the String.format work for messages that would be
        // suppressed.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, argument));
        }
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag(tag), message, error);
    }
}
