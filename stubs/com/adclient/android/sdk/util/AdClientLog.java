/* Stand-in for the AdClient (Epom) SDK's AdClientLog (not served); plain, called members only. */
package com.adclient.android.sdk.util;

import android.util.Log;

public final class AdClientLog {
    private AdClientLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
