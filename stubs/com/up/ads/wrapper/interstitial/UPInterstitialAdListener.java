/* Stand-in for the UPLTV SDK's UPInterstitialAdListener (not served); plain, called members only. */
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialAdListener {
    void onClicked();

    void onClosed();

    void onDisplayed();
}
