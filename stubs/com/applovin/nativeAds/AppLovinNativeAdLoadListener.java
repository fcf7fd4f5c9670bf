/* Stand-in for the AppLovin SDK's AppLovinNativeAdLoadListener (not served); plain, called members only. */
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
