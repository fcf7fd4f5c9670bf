/* Stand-in for the Avocarrot SDK's NativeAssetsAdPool (not served); plain, called members only.
   load returns the ad at once and loads it on the main looper: loaded for a non-empty placement,
   no fill for an empty one. */
package com.avocarrot.sdk.nativeassets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

public final class NativeAssetsAdPool {
    private NativeAssetsAdPool() {
    }

    /**
     * Ignores the context and config; only the placement decides the outcome, with no request as
     * the SDK makes.
     */
    public static NativeAssetsAd load(Context context, String placement, NativeAssetsConfig.Builder config,
                                      NativeAssetsAdCallback callback) {
        NativeAssetsAd ad = new NativeAssetsAd(placement);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placement != null && !placement.isEmpty()) callback.onAdLoaded(ad);
            else callback.onAdFailed(ad, ResponseStatus.NO_FILL);
        });
        return ad;
    }
}
