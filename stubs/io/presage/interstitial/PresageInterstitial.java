/* Stand-in for the Ogury (Presage) SDK's PresageInterstitial (not served); plain, called members
   only. Loads on the main looper: loaded when the SDK was started with a non-empty key, not
   loaded otherwise; show opens a plain dialog, and its dismissal reports closed. */
package io.presage.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import io.presage.Presage;

public class PresageInterstitial {
    private final Activity activity;
    private PresageInterstitialCallback callback;
    private boolean loaded;

    public PresageInterstitial(Activity activity) {
        this.activity = activity;
    }

    public PresageInterstitial(Activity activity, io.presage.common.AdConfig adConfig) {
        this(activity);
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            String key = Presage.getInstance().getApiKey();
            loaded = key != null && !key.isEmpty();
            if (callback == null) return;
            if (loaded) {
                callback.onAdAvailable();
                callback.onAdLoaded();
            } else {
                callback.onAdNotAvailable();
                callback.onAdNotLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdClosed();
        });
        dialog.show();
        if (callback != null) callback.onAdDisplayed();
    }
}
