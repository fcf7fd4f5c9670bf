/*
 * Adapts the IronSource SDK interstitial to InterstitialAdapter. load registers one inner listener
 * with IronSource, binds the activity through the network and asks IronSource to load. Readiness
 * is queried directly from IronSource, and showAd shows the unit's placement. SDK callbacks are
 * re-posted to the main thread through MainThreadPoster: load success and failure reach the
 * AdapterLoadListener held in the helper, and the other events reach the InterstitialAdListener.
 * destroy unregisters the listener and drops the activity.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import org.json.JSONObject;

public final class IronSourceInterstitialAdapter implements InterstitialAdapter {

    public IronSourceInterstitialAdapter(IronSourceNetwork network) {
        this.network = network;
    }

    Activity activity = null;
    private IronSourceNetwork network = null;
    private IronSourceUnitConfig unitConfig = null;
    /**
     * Holds the load listener and turns IronSource errors into NetworkAdError with this adapter as
     * the source.
     */
    IronSourceListenerHelper helper = new IronSourceListenerHelper(this);
    InterstitialAdListener listener = null;

    @Override
    public final void handleEvent(AdEvent event) {
    }

    public final void setOptions(JsonResultCallback jsonResultCallback) {

    }

    @Override
    public final void setListener(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject jsonObject) throws AdConfigException {
        // A null config is rejected with the network name before IronSourceUnitConfig parses it.
        if (jsonObject == null) throw new MissingConfigException(this.network.getName());

        this.unitConfig = new IronSourceUnitConfig(jsonObject);
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener adEventListener) {
        this.helper.callback = adEventListener;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }


    @Override
    public final AdNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return this.unitConfig;
    }

    @Override
    public final void verifyIntegration() throws SdkSetupException {
        // Reads the activity, so setActivity should come before this check.
        new IntegrationChecker(this, this.activity).check();
    }

    @Override
    public final void load() {
        // The listener is set again on each load, and destroy's removeInterstitialListener clears
        // it.
        IronSource.setInterstitialListener(this.ironSourceListener);

        // Hands the current activity to the network's binder before the load request.
        this.network.activityBinder.bind(activity);

        IronSource.loadInterstitial();
    }

    @Override
    public final boolean isReady() {
        // There is no local ready flag; the answer comes straight from IronSource.
        return IronSource.isInterstitialReady();
    }

    @Override
    public final void showAd() {
        // Needs parseAdData to have run, as the placement id comes from unitConfig.
        IronSource.showInterstitial(this.unitConfig.placementId);
    }

    @Override
    public final void destroy() {
        // Unregisters the SDK listener so later IronSource callbacks no longer reach this adapter.
        // load registers the listener again, but the activity must be set anew through
        // setActivity.
        IronSource.removeInterstitialListener();
        this.activity = null;
    }


    /**
     * Callback d'intégration pour l'interstitiel.
     */
    private InterstitialListener ironSourceListener = new InterstitialListener() {
        // interstitiel disponible
        @Override
        public final void onInterstitialAdReady() {
            // Ready is reported as a load success through the helper, which posts onAdLoaded to
            // the main thread.
            IronSourceInterstitialAdapter.this.helper.notifyAvailable();
        }

        // Opening is not forwarded; onAdShown comes from onInterstitialAdShowSucceeded instead.
        @Override
        public final void onInterstitialAdOpened() {
        }

        // interstitiel fermé
        @Override
        public final void onInterstitialAdClosed() {
            // Each display event is posted to the main thread with a tag naming the callback, and
            // the listener passed here is cast back inside onResult.
            MainThreadPoster.notifyOnMainThread("IronSourceInterstitialMediationAdapter.onInterstitialAdClosed", IronSourceInterstitialAdapter.this.listener, new ResultCallback() {
                @Override
                public final void onResult(Object interstitialAdListener) {
                    ((InterstitialAdListener) interstitialAdListener).onAdHidden(IronSourceInterstitialAdapter.this);
                }
            });
        }

        // interstitiel affiché
        @Override
        public final void onInterstitialAdShowSucceeded() {
            MainThreadPoster.notifyOnMainThread("IronSourceInterstitialMediationAdapter.onInterstitialAdShowSucceeded", IronSourceInterstitialAdapter.this.listener, new ResultCallback() {
                @Override
                public final void onResult(Object interstitialAdListener) {
                    ((InterstitialAdListener) interstitialAdListener).onAdShown();
                }
            });
        }

        // échec de l'affichage
        @Override
        public final void onInterstitialAdShowFailed(final IronSourceError error) {
            // The helper maps the show error, sorting IronSource codes into no-inventory, network,
            // integration or unknown, with "code - message" as the text.
            MainThreadPoster.notifyOnMainThread("IronSourceInterstitialMediationAdapter.onInterstitialAdShowFailed", IronSourceInterstitialAdapter.this.listener, new ResultCallback() {
                @Override
                public final void onResult(Object interstitialAdListener) {
                    ((InterstitialAdListener) interstitialAdListener).onAdShowFailed(
                            IronSourceInterstitialAdapter.this, IronSourceInterstitialAdapter.this.helper.mapError(error)
                    );
                }
            });
        }

        @Override
        public final void onInterstitialAdClicked() {
            MainThreadPoster.notifyOnMainThread("IronSourceInterstitialMediationAdapter.onInterstitialAdClicked", IronSourceInterstitialAdapter.this.listener, new ResultCallback() {
                @Override
                public final void onResult(Object interstitialAdListener) {
                    ((InterstitialAdListener) interstitialAdListener).onAdClicked(IronSourceInterstitialAdapter.this);
                }
            });
        }

        // échec du chargement
        @Override
        public final void onInterstitialAdLoadFailed(final IronSourceError error) {
            // Load failures go to the load listener in the helper, not to the display listener.
            MainThreadPoster.notifyOnMainThread("IronSourceAdListenerHelper.onLoadError", IronSourceInterstitialAdapter.this.helper.callback, new ResultCallback() {
                @Override
                public final void onResult(Object adEventListener) {
                    ((AdapterLoadListener) adEventListener).onAdError(IronSourceInterstitialAdapter.this.helper.mapError(error));
                }
            });
        }
    };

}
