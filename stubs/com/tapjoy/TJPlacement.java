/* Stand-in for the Tapjoy SDK's TJPlacement (not served); plain, called members only. A request
   completes on the main looper: content ready for a non-empty placement name, a failure for an
   empty one; showContent opens a plain dialog, and its dismissal reports dismiss. */
package com.tapjoy;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final Context context;
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady;

    TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.context = context;
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (name == null || name.isEmpty()) {
                listener.onRequestFailure(this, new TJError(-1, "empty placement name"));
                return;
            }
            contentReady = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public void setMediationName(String name) {
    }

    public void setAdapterVersion(String version) {
    }

    /**
     * The video listener is dropped, so onVideoStart, onVideoComplete and onVideoError never fire,
     * unlike the Tapjoy SDK, which calls them during video content.
     */
    public void setVideoListener(TJPlacementVideoListener videoListener) {
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> listener.onContentDismiss(this));
        dialog.show();
        listener.onContentShow(this);
    }
}
