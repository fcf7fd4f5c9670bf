/*
 * Adapts a PresageInterstitial to the mediation interstitial contract. Callers set the activity
 * and JSON config, then call load, which builds a new PresageInterstitial wired to one shared
 * callback. That callback turns Presage events into load results for the AdapterLoadListener and
 * display events for the InterstitialAdListener. The showRequested flag, set by showAd, decides
 * whether a Presage error counts as a failed show or a failed load.
 */
package unnamed;

import android.app.Activity;

import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import org.json.JSONObject;

/**
 * Ogury interstitial adapter
 */
public final class PresageInterstitialAd implements InterstitialAdapter {
    private OguryAdProvider adProvider = null;
    Activity activity = null;
    private OguryNativeAdConfig config = null;
    // Presage
    private PresageInterstitial interstitial = null;
    /**
     * Nothing here resets it, so after the first showAd every later onAdError goes to the show
     * listener, even during a new load on this instance.
     */
    private boolean showRequested = false;
    private AdapterLoadListener listener = null;
    private InterstitialAdListener adListener = null;
    private final PresageInterstitialCallback callback = new PresageInterstitialCallback() {
        // Availability alone reports nothing; load success is signalled only from onAdLoaded.
        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
            if (listener != null) {
                // No fill maps to NO_MORE_INVENTORY, while onAdNotLoaded maps to UNKNOWN.
                NetworkAdError error = new NetworkAdError(PresageInterstitialAd.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY);
                listener.onAdError(error);
            }
        }

        @Override
        public void onAdNotLoaded() {
            if (listener != null) {
                NetworkAdError error = new NetworkAdError(PresageInterstitialAd.this, NetworkAdError.AdErrorCode.UNKNOWN);
                listener.onAdError(error);
            }
        }

        @Override
        public void onAdError(int code) {
            // The Presage code survives only as message text, so code 3 becomes "3"; the error
            // kind is always UNKNOWN.
            NetworkAdError error = new NetworkAdError(PresageInterstitialAd.this, NetworkAdError.AdErrorCode.UNKNOWN, Integer.toString(code));
            if (showRequested && adListener != null) {
                // error while showing
                adListener.onAdShowFailed(PresageInterstitialAd.this, error);
            }
            if (!showRequested && listener != null) {
                listener.onAdError(error);
            }
        }

        @Override
        public void onAdLoaded() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdDisplayed() {
            if (adListener != null) {
                adListener.onAdShown();
            }
        }

        @Override
        public void onAdClosed() {
            if (adListener != null) {
                adListener.onAdHidden(PresageInterstitialAd.this);
            }
        }
    };

    public PresageInterstitialAd(OguryAdProvider adProvider) {
        this.adProvider = adProvider;
    }

    @Override
    public final void handleEvent(AdEvent event) {
    }

    @Override
    public final void verifyIntegration() throws SdkSetupException {
        new IntegrationChecker(this, activity).check();
    }

    @Override
    public final void load() {
        // Needs setConfig to have run, since config is dereferenced here; each call replaces any
        // earlier interstitial.
        interstitial = config.adUnitId != null ?
                new PresageInterstitial(activity, new AdConfig(config.adUnitId))
                : new PresageInterstitial(activity);
        interstitial.setInterstitialCallback(callback);
        interstitial.load();
    }

    @Override
    public final boolean isReady() {
        // The interstitial is null before load and after destroy, so both cases report not ready.
        return interstitial != null && interstitial.isLoaded();
    }

    @Override
    public final void setListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void destroy() {
        // Drops the SDK object only; the listeners stay set.
        interstitial = null;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject config) throws AdConfigException {
        if (config == null) {
            // A null config fails with MissingConfigException before reaching the parser.
            throw new MissingConfigException("Ogury");
        }
        this.config = new OguryNativeAdConfig(config);
    }

    public final void setCallback(JsonResultCallback callback) {
        // unneeded
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener errorListener) {
        this.listener = errorListener;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    private static long shownAt;

    @Override
    public final void showAd() {
        showRequested = true;
        shownAt = System.currentTimeMillis();
        // Needs a prior load, because interstitial is null until then and again after destroy.
        interstitial.show();
    }

    @Override
    public final AdNetwork getNetwork() {
        return adProvider;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return config;
    }
}
