/* Stand-in for the Avocarrot SDK's NativeAssetsAdCallback (not served); plain, called members only. */
package com.avocarrot.sdk.nativeassets.listeners;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;

public interface NativeAssetsAdCallback {
    default void onAdLoaded(NativeAssetsAd ad) {
    }

    default void onAdFailed(NativeAssetsAd ad, ResponseStatus status) {
    }

    default void onAdClicked(NativeAssetsAd ad) {
    }
}
