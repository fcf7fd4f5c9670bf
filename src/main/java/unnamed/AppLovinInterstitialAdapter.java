/*
 * Drives one AppLovin interstitial through its life: setConfig parses the unit config, load asks
 * the network's SDK ad service for an ad, and the load listener keeps the ad and tells the event
 * dispatcher. showAd renders the ad in a new dialog whose display and click events go to the
 * InterstitialAdListener. The network must be configured, and setActivity and setConfig called,
 * before use.
 */
package unnamed;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import org.json.JSONObject;

/**
 * Interstitial adapter over the AppLovin SDK held by the network. It counts as ready while a
 * loaded AppLovinAd is held, until destroy or a failed load clears it.
 */
public final class AppLovinInterstitialAdapter implements InterstitialAdapter {
    private AppLovinAdNetwork network;
    private AppLovinUnitConfig adConfig = null;
    private AppLovinInterstitialAdDialog dialog;

    AppLovinAd ad;
    InterstitialAdListener listener;
    Activity activity;

    /**
     * Forwards load results to the AdapterLoadListener given through setAdapterLoadListener.
     */
    AppLovinLoadEventDispatcher eventDispatcher = new AppLovinLoadEventDispatcher(this);

    public AppLovinInterstitialAdapter(AppLovinAdNetwork network) {
        this.network = network;
    }

    @Override
    public void verifyIntegration() throws SdkSetupException {
        // Uses the activity field, so setActivity must come first; any SdkSetupException from the
        // loader passes through.
        new AppLovinInterstitialLoader(this, activity).load();
    }

    /**
     * Events are ignored by this adapter.
     */
    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(JSONObject jsonObject) throws AdConfigException {
        // A null config is reported as missing for this network rather than parsed.
        if (jsonObject == null) {
            throw new MissingConfigException(network.getName());
        }
        // Parse errors propagate and leave any earlier config in place.
        adConfig = new AppLovinUnitConfig(jsonObject);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener callback) {
        eventDispatcher.listener = callback;
    }

    /**
     * Reports no plugin version as supported, whatever the number.
     */
    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void load() throws AdServiceException {
        // Reads adConfig, so setConfig must have succeeded first, and network.sdk, which configure
        // sets.
        if (network.sdk.getAdService() != null) {
            // With no secondary id the default interstitial is requested. Otherwise the ad is
            // loaded for that zone id.
            if (AdTextFormatter.isEmpty(adConfig.secondaryId)) {
                network.sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener);
            } else {
                network.sdk.getAdService().loadNextAdForZoneId(adConfig.secondaryId, loadListener);
            }
        } else {
            // Thrown before any request, so no load listener call follows.
            throw new AdServiceException("AppLovinAdService must not be null.");
        }
    }

    @Override
    public boolean isReady() {
        return ad != null;
    }

    @Override
    public void destroy() {
        // Dismisses a dialog that may still be on screen, then drops both the ad and the dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        ad = null;
        dialog = null;
    }

    @Override
    public void showAd() {
        // network.networkConfig must be an AppLovinNetworkConfig here. Its muted flag is applied to the SDK
        // settings before the dialog is created.
        AppLovinNetworkConfig appLovinConfig = (AppLovinNetworkConfig)network.networkConfig;
        network.sdk.getSettings().setMuted(appLovinConfig.muted);

        // Each show creates a new dialog. Only the latest one is kept for destroy to dismiss.
        dialog = AppLovinInterstitialAd.create(network.sdk, activity);
        dialog.setAdDisplayListener(displayListener);
        dialog.setAdClickListener(clickListener);
        // Expects a loaded ad, so callers check isReady before showAd.
        dialog.showAndRender(ad);
    }

    /**
     * Null until setConfig succeeds.
     */
    @Override
    public AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }

    private final AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            // Kept until destroy or a later failed load. Showing does not clear it, so isReady
            // stays true after showAd.
            ad = appLovinAd;
            // The ad is stored before notifying, so a listener that checks isReady on load sees
            // true.
            eventDispatcher.notifyLoaded();
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // A failed load drops any earlier ad, so isReady turns false.
            ad = null;
            // The error code is forwarded as the SDK gave it.
            eventDispatcher.notifyFailed(errorCode);
        }
    };

    private final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        // Shown and dismissed are reported from the SDK display callbacks, not from showAd itself.
        @Override
        public void adDisplayed(AppLovinAd ad) {
            // A listener is optional; without one, display events are dropped.
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            if (listener != null) {
                // Passes this adapter so a shared listener can tell which ad was hidden.
                listener.onAdHidden(AppLovinInterstitialAdapter.this);
            }
        }
    };

    private final AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            // Clicks are reported the same way, with this adapter as the source.
            if (listener != null) {
                listener.onAdClicked(AppLovinInterstitialAdapter.this);
            }
        }
    };
}
