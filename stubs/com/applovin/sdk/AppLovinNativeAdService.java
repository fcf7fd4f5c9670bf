/* Stand-in for the AppLovin SDK's AppLovinNativeAdService (not served); plain, called members only. */
package com.applovin.sdk;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

public interface AppLovinNativeAdService {
    void loadNativeAds(int count, AppLovinNativeAdLoadListener listener);
}
