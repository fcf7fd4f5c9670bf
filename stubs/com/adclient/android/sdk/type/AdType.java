/* Stand-in for the AdClient (Epom) SDK's AdType (not served); plain, called members only. */
package com.adclient.android.sdk.type;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    VIDEO_INTERSTITIAL,
    REWARDED_VIDEO,
    NATIVE
}
