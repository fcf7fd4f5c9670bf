/* Stand-in for the Avocarrot SDK's InterstitialAdCallback (not served); plain, called members only. */
package com.avocarrot.sdk.interstitial.listeners;

import com.avocarrot.sdk.interstitial.InterstitialAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public interface InterstitialAdCallback {
    default void onAdLoaded(InterstitialAd ad) {
    }

    default void onAdFailed(InterstitialAd ad, ResponseStatus status) {
    }

    default void onAdOpened(InterstitialAd ad) {
    }

    default void onAdClicked(InterstitialAd ad) {
    }

    default void onAdClosed(InterstitialAd ad) {
    }
}
