/* Stand-in for the Flurry SDK's FlurryAdInterstitial (not served); plain, called members only.
   fetchAd loads on the main looper: fetched for a non-empty ad space, an error (code 1, no ads)
   for an empty one; displayAd opens a plain dialog and reports display, its dismissal close. */
package com.flurry.android.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdInterstitial {
    private final Context context;
    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private boolean ready;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.context = context;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made; the ad space alone decides between fetched and error.
     */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adSpace != null && !adSpace.isEmpty();
            if (listener == null) return;
            if (ready) listener.onFetched(this);
            else listener.onError(this, FlurryAdErrorType.FETCH, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Opens an empty Dialog instead of the SDK's full-screen ad.
     */
    public void displayAd() {
        if (!ready) return;
        ready = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onClose(this);
        });
        dialog.show();
        if (listener != null) listener.onDisplay(this);
    }

    public void destroy() {
        listener = null;
    }
}
