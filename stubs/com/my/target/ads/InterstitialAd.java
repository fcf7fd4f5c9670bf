/* Stand-in for the myTarget SDK's InterstitialAd (not served); plain, called members only. Loads on
   the main looper: loaded for a non-zero slot id, no ad for slot 0; show opens a plain dialog, and
   its dismissal reports dismissed. */
package com.my.target.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final int slotId;
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = slotId != 0;
            if (listener == null) return;
            if (loaded) listener.onLoad(this);
            else listener.onNoAd("no ad", this);
        });
    }

    /**
     * This stub never calls onClick, unlike the myTarget SDK, which reports a click on the shown
     * ad.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss(this);
        });
        dialog.show();
        if (listener != null) listener.onDisplay(this);
    }

    public void destroy() {
        listener = null;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
