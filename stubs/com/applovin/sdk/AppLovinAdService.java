/* Stand-in for the AppLovin SDK's AppLovinAdService (not served); plain, called members only. */
package com.applovin.sdk;

public interface AppLovinAdService {
    void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener);

    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);
}
