/* Stand-in for the StartApp SDK's StartAppSDK (not served); plain, called members only. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * Ignored here; the StartApp SDK records this consent.
     */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean consented) {
    }
}
