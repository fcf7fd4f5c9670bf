/*
 * Debug logging through android.util.Log that swallows any RuntimeException from Log.d; only
 * logDebugWithError checks Configuration.isDebug, while logDebug always logs.
 */
package unnamed;

import android.util.Log;

import com.epomapps.android.consent.Configuration;

public class DebugLog {

    public static void logDebug(String tag, String text) {
        try {
            Log.d(tag, text);
        } catch (RuntimeException e) {
        }
    }

    public static void logDebugWithError(String tag, String text, Throwable t) {
        if(!Configuration.isDebug())
            return;

        try {
            Log.d(tag, text, t);
        } catch (RuntimeException e) {
        }
    }

}
