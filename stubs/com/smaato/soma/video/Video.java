/* Stand-in for the Smaato SDK's Video (not served); plain, called members only. Loads on
   the main looper: ready for a non-empty ad space id, failed for an empty one; show opens a plain
   dialog and reports will-show, its dismissal will-close. */
package com.smaato.soma.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.SmaatoVideoListener;

public class Video {
    private final Context context;
    private String adSpaceId;
    private SmaatoVideoListener listener;
    private boolean ready;

    public Video(Context context) {
        this.context = context;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void setVideoAdListener(SmaatoVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adSpaceId != null && !adSpaceId.isEmpty();
            if (listener == null) return;
            if (ready) listener.onReadyToShow();
            else listener.onFailedToLoadAd();
        });
    }

    /**
     * No click is reported: onWillOpenLandingPage is never called here, unlike the Smaato SDK,
     * which calls it when the ad is clicked.
     */
    public void show() {
        if (!ready) return;
        ready = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onWillClose();
        });
        dialog.show();
        if (listener != null) listener.onWillShow();
    }
}
