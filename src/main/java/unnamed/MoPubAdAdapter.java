/*
 * Loads and shows MoPub interstitials for the ad manager, reporting each request, load, failure
 * and show under the fixed category "mopub". requestAd builds a fresh MoPubInterstitial on the
 * current activity, using the placement as the ad unit id. Its listener turns MoPub's events into
 * AdCallback calls. show only acts on an interstitial that has loaded and is ready, and a failed
 * load destroys the interstitial, so show does nothing until the next request.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * MoPub - interstitial; placement is the ad unit id. Needs the current activity.
 */
public class MoPubAdAdapter extends AdNetworkAdapter {
    private MoPubInterstitial interstitial;

    public MoPubAdAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        // With no placement or no current activity the request fails at once: no request is
        // reported and no interstitial is created.
        if (placement == null || placement.isEmpty() || AppContext.getActivity() == null) {
            callback.onFailed();
            return;
        }
        reporter.reportRequest(adManager.getVersion(), category(), name());
        interstitial = new MoPubInterstitial(AppContext.getActivity(), placement);
        interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial ad) {
                reporter.reportLoaded(adManager.getVersion(), category(), name());
                callback.onLoaded();
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode errorCode) {
                reporter.reportFailed(adManager.getVersion(), category(), name(), errorCode.name(), errorCode.toString());
                callback.onFailed();
                // Destroying after the callback clears the field, so show becomes a no-op until
                // requestAd runs again.
                destroy();
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial ad) {
                // Impressions are recorded only when the limit is positive, under a key joined
                // from "mopub" and this adapter's name.
                if (limit > 0) {
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
                }
                reporter.reportShown(adManager.getVersion(), category(), name());
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial ad) {
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial ad) {
                callback.onClosed();
                adManager.pauseAds();
            }
        });
        interstitial.load();
    }

    @Override
    public void show(Activity activity) {
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
        }
    }

    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }

    public String category() {
        return "mopub";
    }
}
