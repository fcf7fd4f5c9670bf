/*
 * Loads and shows an Audience Network interstitial for one waterfall slot under category facebook.
 * requestAd fails at once without a placement. Otherwise it reports the request and creates an ad
 * for the placement id with a listener that reports loaded, failed and shown events and relays
 * load, failure and close to the callback; then it loads. show displays only a loaded ad, and
 * destroy releases the current one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook Audience Network - interstitial; placement is the placement id.
 */
public class FacebookAdAdapter extends AdNetworkAdapter {
    private InterstitialAd interstitialAd;

    public FacebookAdAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        if (placement == null || placement.isEmpty()) {
            callback.onFailed();
            return;
        }
        reporter.reportRequest(adManager.getVersion(), category(), name());
        interstitialAd = new InterstitialAd(application, placement);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                reporter.reportLoaded(adManager.getVersion(), category(), name());
                callback.onLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                reporter.reportFailed(adManager.getVersion(), category(), name(), adError.getErrorCode(), adError.getErrorMessage());
                callback.onFailed();
                // A failed ad is destroyed and cleared right after the callback, so a later show
                // finds nothing to display.
                destroy();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // An impression counts toward the frequency cap only for slots with a positive
                // limit.
                if (limit > 0) {
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
                }
                reporter.reportShown(adManager.getVersion(), category(), name());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callback.onClosed();
                // The callback hears of the dismissal before the manager pauses ads.
                adManager.pauseAds();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the field keeps a second destroy, or a show, from touching the released ad.
            interstitialAd = null;
        }
    }

    public String category() {
        return "facebook";
    }
}
