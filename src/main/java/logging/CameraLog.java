/*
 * Thin wrapper that writes a debug-level message under the given tag.
 */
package logging;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
