/*
 * Loads and shows an Appnext interstitial. The caller supplies the Activity through setActivity
 * and the placement through setConfig, then calls load(), which builds an InterstitialConfig from
 * the network-wide settings and registers four SDK callbacks. The load and error callbacks report
 * through stateNotifier, and the click and close callbacks go to the InterstitialAdListener.
 * setListener gives that listener to stateNotifier too. isReady asks the SDK directly, and
 * destroy() unhooks all callbacks before destroying the ad.
 */
package unnamed;

import android.app.Activity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import org.json.JSONObject;

public final class AppnextInterstitialAdapter implements InterstitialAdapter {

    /**
     * Needed by both load() and verifyIntegration(), so setActivity must run before either one.
     */
    Activity activity = null;
    private AppnextAdNetwork network = null;
    private AppnextPlacementParams params = null;
    private Interstitial interstitial = null;
    AppnextLoadNotifier stateNotifier = new AppnextLoadNotifier(this);
    InterstitialAdListener listener = null;

    public AppnextInterstitialAdapter(AppnextAdNetwork network) {
        this.network = network;
    }

    @Override
    public void verifyIntegration() throws SdkSetupException {
        new AppnextInterstitialChecker(this, activity).prepare();
    }

    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
        // The notifier also receives the ad listener, so load events can reach it alongside the
        // AdapterLoadListener.
        this.stateNotifier.adListener = listener;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(JSONObject params) throws AdConfigException {
        if (params == null) {
            throw new MissingConfigException(network.getName());
        }
        this.params = new AppnextPlacementParams(params);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener errorListener) {
        stateNotifier.listener = errorListener;
    }

    private OnAdLoaded loadedCallback = new OnAdLoaded() {

        @Override
        public void adLoaded(String placementId) {
            stateNotifier.notifyLoaded();
        }
    };

    private OnAdError errorCallback = new OnAdError() {

        @Override
        public void adError(String error) {
            stateNotifier.notifyFailed(error);
        }
    };

    private OnAdClicked clickCallback = new OnAdClicked() {
        @Override
        public void adClicked() {
            if (listener != null)
                listener.onAdClicked(AppnextInterstitialAdapter.this);
        }
    };

    private OnAdClosed closeCallback = new OnAdClosed() {
        @Override
        public void onAdClosed() {
            if (listener != null)
                listener.onAdHidden(AppnextInterstitialAdapter.this);
        }
    };

    @Override
    public void load() {
        // Unlike the banner, the creative type is given as creativeType.apiValue, and no video
        // length is set.
        AppnextNetworkConfig appnextConfig = (AppnextNetworkConfig) network.networkConfig;
        InterstitialConfig config = new InterstitialConfig();
        config.setMute(appnextConfig.mute);
        config.setAutoPlay(appnextConfig.autoPlay);
        config.setCreativeType(appnextConfig.creativeType.apiValue);
        // A new Interstitial is created on each load. This requires setConfig to have stored
        // params and setActivity to have stored an Activity.
        interstitial = new Interstitial(activity, params.placementId, config);
        interstitial.setOnAdLoadedCallback(loadedCallback);
        interstitial.setOnAdErrorCallback(errorCallback);
        interstitial.setOnAdClickedCallback(clickCallback);
        interstitial.setOnAdClosedCallback(closeCallback);
        interstitial.loadAd();
    }

    @Override
    public boolean isReady() {
        // Readiness comes from the SDK's own loaded flag, not from stateNotifier.
        return interstitial != null && interstitial.isAdLoaded();
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            // Callbacks are cleared before destroy so that a late SDK event can no longer reach
            // this adapter or its listeners.
            interstitial.setOnAdLoadedCallback(null);
            interstitial.setOnAdErrorCallback(null);
            interstitial.setOnAdClickedCallback(null);
            interstitial.setOnAdClosedCallback(null);
            interstitial.destroy();
        }
        interstitial = null;
    }

    @Override
    public void showAd() {
        // Requires a prior load(), because interstitial is null until then. onAdShown is reported
        // right after the show call and does not wait for an SDK event.
        interstitial.showAd();
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public AdUnitConfig getConfig() {
        return params;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }
}
