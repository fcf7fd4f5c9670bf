/*
 * An interstitial adapter that, on each request, initializes IronSource with placement as the app
 * key, installs a listener, and starts a load. The listener reports the request, load, failure and
 * show to the reporter and passes load, failure and close to the callback. AppContext supplies the
 * activity, so a request with none fails at once. show does nothing until the SDK reports an
 * interstitial ready.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * IronSource - interstitial; placement is the app key. Needs the current activity.
 */
public class IronSourceAdAdapter extends AdNetworkAdapter {

    public IronSourceAdAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        // Fails before reporting a request when the key is missing or no activity is current.
        if (placement == null || placement.isEmpty() || AppContext.getActivity() == null) {
            callback.onFailed();
            return;
        }
        reporter.reportRequest(adManager.getVersion(), category(), name());
        // Init and listener setup happen on every request. setInterstitialListener is static, so
        // the listener is SDK-wide and not tied to this adapter object.
        IronSource.init(AppContext.getActivity(), placement);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                reporter.reportLoaded(adManager.getVersion(), category(), name());
                callback.onLoaded();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                reporter.reportFailed(adManager.getVersion(), category(), name(), error.getErrorCode(), error.getErrorMessage());
                callback.onFailed();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // An impression counts toward the frequency cap only when a limit is set; the key
                // joins "ironsrc" with this adapter's name.
                if (limit > 0) {
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
                }
                reporter.reportShown(adManager.getVersion(), category(), name());
            }

            @Override
            public void onInterstitialAdClosed() {
                // The callback hears the close before ads are paused.
                callback.onClosed();
                adManager.pauseAds();
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });
        IronSource.loadInterstitial();
    }

    @Override
    public void show(Activity activity) {
        // When nothing is ready, the call returns silently and the caller gets no failure signal.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public String category() {
        // A fixed category that goes into every report and into the frequency-cap key.
        return "ironsrc";
    }
}
