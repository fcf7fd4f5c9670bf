/* Stand-in for the Smaato SDK's BaseView, the banner view (not served); plain, called members only.
   loadAd answers on the main looper: SUCCESS for a non-empty ad space id, ERROR (no ad) for an
   empty one; a click on the loaded banner opens the landing page, reported to its listener. */
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseView extends FrameLayout implements SmaatoAd {
    private String adSpaceId;
    private SmaatoBannerListener adListener;
    private SmaatoLandingPageListener landingPageListener;
    private boolean loaded;

    public BaseView(Context context) {
        super(context);
        // Only the opening is reported; this stub never calls onWillCloseLandingPage, unlike the
        // Smaato SDK, which reports when the landing page closes.
        setOnClickListener(v -> {
            if (loaded && landingPageListener != null) landingPageListener.onWillOpenLandingPage(this);
        });
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public void addAdListener(SmaatoBannerListener listener) {
        adListener = listener;
    }

    public void setLandingPageListener(SmaatoLandingPageListener listener) {
        landingPageListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adSpaceId != null && !adSpaceId.isEmpty();
            if (adListener == null) return;
            adListener.onReceiveAd(this, loaded ? new SmaatoAdResponse(SmaatoStatus.SUCCESS, 0, null)
                    : new SmaatoAdResponse(SmaatoStatus.ERROR, 42, "No ad"));
        });
    }
}
