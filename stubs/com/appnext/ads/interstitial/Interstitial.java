/* Stand-in for the Appnext SDK's Interstitial (not served); plain, called members only.
   loadAd loads on the main looper: loaded for a non-empty placement id, the no-ads error for an
   empty one; showAd opens a plain dialog, and its dismissal reports closed. */
package com.appnext.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class Interstitial {
    private final Context context;
    private final String placementId;
    private OnAdLoaded loaded;
    private OnAdError error;
    private OnAdClosed closed;
    private boolean adLoaded;

    /**
     * The config is not read in this stub, so its mute, autoplay and creative type settings have
     * no effect.
     */
    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }

    /**
     * The click callback is not kept in this stub, so clicks are never reported, while Appnext's
     * calls it on a click.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = placementId != null && !placementId.isEmpty();
            if (adLoaded && loaded != null) loaded.adLoaded(placementId);
            else if (!adLoaded && error != null) error.adError(AppnextError.NO_ADS);
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void showAd() {
        if (!adLoaded) return;
        adLoaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (closed != null) closed.onAdClosed();
        });
        dialog.show();
    }

    public void destroy() {
    }
}
