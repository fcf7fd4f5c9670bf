/* Stand-in for the Facebook Audience Network SDK's NativeAdBase (not served); plain, called members
   only. loadAd loads on the main looper: loaded for a non-empty placement id, no fill for an empty
   one; the ad's texts are built from the placement id. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public enum MediaCacheFlag {
        ALL
    }

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored and no request is made; the placement id alone decides between
     * load and no fill.
     */
    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId != null && !placementId.isEmpty()) listener.onAdLoaded(this);
            else listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        });
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdvertiserName() {
        return "Advertiser of " + placementId;
    }

    public String getAdHeadline() {
        return "Headline of " + placementId;
    }

    public String getAdBodyText() {
        return "Text of " + placementId;
    }

    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }
}
