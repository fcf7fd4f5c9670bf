/* Stand-in for the Avocarrot SDK's InterstitialAdPool (not served); plain, called members only.
   load returns the ad at once and loads it on the main looper: loaded for a non-empty placement,
   no fill for an empty one. */
package com.avocarrot.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;
import com.avocarrot.sdk.mediation.ResponseStatus;

public final class InterstitialAdPool {
    private InterstitialAdPool() {
    }

    public static InterstitialAd load(Activity activity, String placement, InterstitialAdCallback callback) {
        InterstitialAd ad = new InterstitialAd(activity, callback);
        // No request is made: readiness rests on the placement alone, unlike the SDK, which
        // fetches an ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            ad.ready = placement != null && !placement.isEmpty();
            if (ad.ready) callback.onAdLoaded(ad);
            else callback.onAdFailed(ad, ResponseStatus.NO_FILL);
        });
        return ad;
    }
}
