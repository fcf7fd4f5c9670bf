/* Stand-in for the AdColony SDK's AdColony (not served); plain, called members only. A request is
   answered on the main looper: filled for a non-empty zone id configured with a non-empty app id,
   not filled otherwise. */
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    private static Context context;
    private static String appId;

    private AdColony() {
    }

    /**
     * Ignores options and zoneIds, which the real configure applies and sets up.
     */
    public static boolean configure(Context appContext, AdColonyAppOptions options, String id, String... zoneIds) {
        context = appContext;
        appId = id;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty() && zoneId != null && !zoneId.isEmpty()) {
                listener.onRequestFilled(new AdColonyInterstitial(context, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }
}
