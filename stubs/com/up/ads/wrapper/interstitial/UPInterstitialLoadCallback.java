/* Stand-in for the UPLTV SDK's UPInterstitialLoadCallback (not served); plain, called members only. */
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialLoadCallback {
    void onLoadFailed(String placementId);

    void onLoadSuccessed(String placementId);
}
