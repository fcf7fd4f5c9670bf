/* Stand-in for the Avocarrot SDK's BannerAdPool (not served); plain, called members only.
   load returns the ad at once and loads it on the main looper: for a non-empty placement a plain
   view goes into the container (a click on it reports clicked), no fill for an empty one. */
package com.avocarrot.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.BannerSize;
import com.avocarrot.sdk.mediation.ResponseStatus;

public final class BannerAdPool {
    private BannerAdPool() {
    }

    /**
     * The size is ignored here, and the view fills its container whatever size is asked for.
     */
    public static BannerAd load(Activity activity, String placement, ViewGroup container, BannerSize size,
                                BannerAdCallback callback) {
        BannerAd ad = new BannerAd();
        new Handler(Looper.getMainLooper()).post(() -> {
            ad.ready = placement != null && !placement.isEmpty();
            if (!ad.ready) {
                callback.onAdFailed(ad, ResponseStatus.NO_FILL);
                return;
            }
            View view = new View(activity);
            view.setOnClickListener(v -> callback.onAdClicked(ad));
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            callback.onAdLoaded(ad);
        });
        return ad;
    }
}
