/* Stand-in for the AppLovin SDK's AppLovinAdSize (not served); plain, called members only. */
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, LEADER, MREC, INTERSTITIAL
}
