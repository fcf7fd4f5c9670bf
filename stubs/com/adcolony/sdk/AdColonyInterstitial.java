/* Stand-in for the AdColony SDK's AdColonyInterstitial (not served); plain, called members only.
   show opens a plain dialog, and its dismissal reports closed. */
package com.adcolony.sdk;

import android.app.Dialog;
import android.content.Context;

public class AdColonyInterstitial {
    private final Context context;
    private AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(Context context, AdColonyInterstitialListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isExpired() {
        // Expired here means shown or destroyed; real ads also expire after a time, reported by
        // onExpiring.
        return shown || listener == null;
    }

    public boolean show() {
        if (isExpired()) return false;
        shown = true;
        Dialog dialog = new Dialog(context);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onClosed(this);
        });
        dialog.show();
        listener.onOpened(this);
        return true;
    }

    public boolean destroy() {
        listener = null;
        return true;
    }
}
