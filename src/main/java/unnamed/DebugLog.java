/*
 * Writes the calling code's location to the Android debug log.
 */
package unnamed;

import android.util.Log;

/** Debug trace of the measurement service. */
final class DebugLog {
    private DebugLog() {
    }

    /** Logs, at debug level, the place it is called from. */
    static void logDebug() {
        // Frame 0 is logDebug itself, so frame 1 is its caller.
        Log.d("AppMeasurement", String.valueOf(new Throwable().getStackTrace()[1]));
    }
}
