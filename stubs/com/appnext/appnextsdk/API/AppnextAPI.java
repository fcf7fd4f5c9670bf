/* Stand-in for the Appnext SDK's AppnextAPI (not served); plain, called members only.
   loadAds loads on the main looper: the asked count of ads for a non-empty placement id, the
   no-ads error for an empty one. */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AppnextError;

import java.util.ArrayList;

public class AppnextAPI {
    private final String placementId;
    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void setCreativeType(String creativeType) {
    }

    public void loadAds(AppnextAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(AppnextError.NO_ADS);
                return;
            }
            ArrayList<AppnextAd> ads = new ArrayList<>();
            for (int i = 0; i < request.count; i++) ads.add(new AppnextAd(placementId + " " + (i + 1)));
            listener.onAdsLoaded(ads);
        });
    }

    /**
     * This call and the reporting calls below do nothing in this stub, while Appnext's reports
     * them to its servers.
     */
    public void adImpression(AppnextAd ad) {
    }

    public void adClicked(AppnextAd ad) {
    }

    public void privacyClicked(AppnextAd ad) {
    }

    public void videoStarted(AppnextAd ad) {
    }

    public void videoEnded(AppnextAd ad) {
    }

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }
}
