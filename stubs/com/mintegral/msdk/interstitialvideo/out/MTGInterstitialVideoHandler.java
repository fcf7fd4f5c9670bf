/* Stand-in for the Mintegral SDK's interstitial-video handler (not served); plain, called members
   only. Loads on the main looper: loaded (then its video loaded) for a non-empty unit id, video load
   failed for an empty one; show opens a plain dialog and reports shown, its dismissal closed. */
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {
    private final Context context;
    private final String unitId;
    private InterstitialVideoListener listener;
    private boolean loaded;

    public MTGInterstitialVideoHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = unitId != null && !unitId.isEmpty();
            if (listener == null) return;
            if (loaded) {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            } else {
                listener.onVideoLoadFail("no fill");
            }
        });
    }

    public void show() {
        if (!loaded) {
            if (listener != null) listener.onShowFail("not loaded");
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            // Always reports a complete view; Mintegral passes whether the user watched the video
            // to the end.
            if (listener != null) listener.onAdClose(true);
        });
        dialog.show();
        if (listener != null) listener.onAdShow();
    }
}
