/* Stand-in for the Amazon Mobile Ads SDK's AdLayout (not served); plain, called members only.
   loadAd loads on the main looper: loaded for a non-empty app key, no fill for an empty one. */
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    public AdLayout(Context context, AdSize size) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty in this stub, while in Amazon's SDK it makes a loaded ad show without a further call.
     */
    public void enableAutoShow() {
    }

    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AdRegistration.appKey != null && !AdRegistration.appKey.isEmpty()) listener.onAdLoaded(this, new AdProperties());
            else listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No fill"));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
