/* Stand-in for the Epom AdClient SDK's Configuration (not served); plain, called members only.
   testAdsPercent is a fraction of one; 0 shows no test ads. */
package com.adclient.android.sdk;

public final class Configuration {
    public static double testAdsPercent = 0;
    public static boolean testAdsVideos;
    public static boolean testAdsImages;

    private Configuration() {
    }
}
