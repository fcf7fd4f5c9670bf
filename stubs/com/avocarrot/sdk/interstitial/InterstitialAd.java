/* Stand-in for the Avocarrot SDK's InterstitialAd (not served); plain, called members only.
   Loads on the main looper (see InterstitialAdPool); showAd opens a plain dialog and reports
   opened, and its dismissal reports closed. */
package com.avocarrot.sdk.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;

public class InterstitialAd {
    private final Activity activity;
    private final InterstitialAdCallback callback;
    boolean ready;

    InterstitialAd(Activity activity, InterstitialAdCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows only an empty Dialog with no ad content, unlike the SDK, which displays the loaded ad.
     */
    public void showAd() {
        if (!ready) return;
        ready = false;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> callback.onAdClosed(this));
        dialog.show();
        callback.onAdOpened(this);
    }

    public void onActivityDestroyed() {
    }
}
