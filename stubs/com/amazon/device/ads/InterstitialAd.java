/* Stand-in for the Amazon Mobile Ads SDK's InterstitialAd (not served); plain, called members only.
   loadAd loads on the main looper: loaded for a non-empty app key, no fill for an empty one;
   showAd opens a plain dialog, and its dismissal reports dismissed. */
package com.amazon.device.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Activity activity;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The targeting options are ignored in this stub, while Amazon's load applies them to the
     * request.
     */
    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = AdRegistration.appKey != null && !AdRegistration.appKey.isEmpty();
            if (listener == null) return;
            if (ready) listener.onAdLoaded(this, new AdProperties());
            else listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens an empty dialog here rather than Amazon's full-screen ad.
     */
    public boolean showAd() {
        if (!ready) return false;
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdDismissed(this);
        });
        dialog.show();
        return true;
    }
}
