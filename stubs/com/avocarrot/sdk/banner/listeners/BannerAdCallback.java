/* Stand-in for the Avocarrot SDK's BannerAdCallback (not served); plain, called members only. */
package com.avocarrot.sdk.banner.listeners;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public interface BannerAdCallback {
    default void onAdLoaded(BannerAd ad) {
    }

    default void onAdFailed(BannerAd ad, ResponseStatus status) {
    }

    default void onAdClicked(BannerAd ad) {
    }
}
