/* Stand-in for the AdClient (Epom) SDK's native ad listener (not served); plain, called members only. */
package com.adclient.android.sdk.nativeads;

public interface ClientNativeAdListener {
    void onReceivedAd(AdClientNativeAd nativeAd, boolean loaded);

    void onFailedToReceiveAd(AdClientNativeAd nativeAd, String reason);

    void onClickedAd(AdClientNativeAd nativeAd);
}
