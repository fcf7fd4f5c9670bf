/* Stand-in for the Smaato SDK's interstitial listener (not served); plain, called members only. */
package com.smaato.soma;

public interface SmaatoInterstitialListener {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
