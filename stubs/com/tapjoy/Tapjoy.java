/* Stand-in for the Tapjoy SDK's Tapjoy (not served); plain, called members only. connect reports
   success on the main looper for a non-empty SDK key, failure for an empty one. */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
    private static Context context;
    private static boolean connected;

    private Tapjoy() {
    }

    public static void setActivity(android.app.Activity activity) {
    }

    public static String getVersion() {
        return "stand-in";
    }

    /**
     * The GDPR flag and the consent string are dropped here, unlike the Tapjoy SDK, which passes
     * them into its ad requests.
     */
    public static void subjectToGDPR(boolean subject) {
    }

    public static void setUserConsent(String consent) {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void connect(Context appContext, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        context = appContext;
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = sdkKey != null && !sdkKey.isEmpty();
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(context, placementName, listener);
    }
}
