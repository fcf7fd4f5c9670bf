/* Stand-in for the Amazon Mobile Ads SDK's AdRegistration (not served); plain, called members only. */
package com.amazon.device.ads;

public final class AdRegistration {
    static String appKey;

    private AdRegistration() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * Gives a fixed string here, while Amazon's returns the SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
