/* Stand-in for the UPLTV SDK's UPInterstitialAd (not served); plain, called members only. Loads on
   the main looper: loaded for a non-empty placement id, failed for an empty one; show opens a
   plain dialog, and its dismissal reports closed. */
package com.up.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class UPInterstitialAd {
    private final Activity activity;
    private final String placementId;
    private UPInterstitialAdListener listener;
    private boolean ready;

    public UPInterstitialAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void setUpInterstitialAdListener(UPInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load(UPInterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = placementId != null && !placementId.isEmpty();
            if (ready) callback.onLoadSuccessed(placementId);
            else callback.onLoadFailed(placementId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onClosed();
        });
        dialog.show();
        if (listener != null) listener.onDisplayed();
    }

    public void destroy() {
        ready = false;
    }
}
