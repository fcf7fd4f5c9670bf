/* Stand-in for the Flurry SDK's FlurryAdNative (not served); plain, called members only.
   fetchAd loads on the main looper: fetched for a non-empty ad space, an error (code 1, no ads)
   for an empty one. The ad's assets are plain data built from the ad space. */
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdNative {
    private final String adSpace;
    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (adSpace != null && !adSpace.isEmpty()) listener.onFetched(this);
            else listener.onError(this, FlurryAdErrorType.FETCH, 1);
        });
    }

    /** The headline is the ad space; other assets are "<name> of <ad space>". */
    public FlurryAdNativeAsset getAsset(String name) {
        // Never null here, even for a name the ad lacks, unlike the SDK, which returns null.
        return new FlurryAdNativeAsset("headline".equals(name) ? adSpace : name + " of " + adSpace);
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        listener = null;
    }
}
