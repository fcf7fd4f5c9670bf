/*
 * Loads and shows a DoubleClick publisher interstitial for one waterfall slot under category dfp.
 * requestAd fails at once without a placement. Otherwise it reports the request and builds a fresh
 * interstitial whose listener reports loaded, failed and shown events and relays load, failure and
 * close to the caller's callback, then starts the load. Each request replaces the previous
 * interstitial, and show displays only one that has finished loading.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * DoubleClick (dfp) interstitial, also serving the appota, mog and netlink networks; placement is
 * the ad unit id.
 */
public class DoubleClickWaterfallAdapter extends AdNetworkAdapter {
    private PublisherInterstitialAd interstitialAd;

    public DoubleClickWaterfallAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        if (placement == null || placement.isEmpty()) {
            callback.onFailed();
            return;
        }
        reporter.reportRequest(adManager.getVersion(), category(), name());
        interstitialAd = new PublisherInterstitialAd(application);
        interstitialAd.setAdUnitId(placement);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                reporter.reportLoaded(adManager.getVersion(), category(), name());
                callback.onLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                reporter.reportFailed(adManager.getVersion(), category(), name(), errorCode);
                callback.onFailed();
            }

            @Override
            public void onAdOpened() {
                // An impression counts toward the frequency cap only when the slot has a positive
                // limit; the cap key joins the dfp category with the adapter name.
                if (limit > 0) {
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
                }
                reporter.reportShown(adManager.getVersion(), category(), name());
            }

            @Override
            public void onAdClosed() {
                callback.onClosed();
                // The callback hears of the close before the manager pauses ads.
                adManager.pauseAds();
            }
        });
        interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
    }

    @Override
    public void show(Activity activity) {
        // A show before the load completes, or after a failed load, does nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public String category() {
        return "dfp";
    }
}
