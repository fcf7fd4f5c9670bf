/* Stand-in for the Smaato SDK's video listener (not served); plain, called members only. */
package com.smaato.soma;

public interface SmaatoVideoListener {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
