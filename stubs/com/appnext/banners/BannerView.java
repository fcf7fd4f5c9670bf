/* Stand-in for the Appnext SDK's BannerView (not served); plain, called members only.
   loadAd loads on the main looper: loaded (and an impression) for a non-empty placement id,
   the no-ads error for an empty one; a click on the view reports clicked. */
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.appnext.core.AppnextError;

public class BannerView extends FrameLayout {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
    }

    /**
     * The size is ignored in this stub, while Appnext's banner takes the size it is given.
     */
    public void setBannerSize(BannerSize size) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId != null && !placementId.isEmpty()) {
                listener.onAdLoaded(placementId);
                listener.adImpression();
            } else {
                listener.onError(new AppnextError(AppnextError.NO_ADS));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
