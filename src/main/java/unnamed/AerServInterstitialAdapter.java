/*
 * Adapts an AerServ interstitial to the InterstitialAdapter contract. The network adapter creates
 * it and hands over the Activity, and setConfig parses the ad unit config. load then builds an
 * AerServConfig with the event listener and wraps it in an AerServInterstitial.
 * AerServEventHandler turns preload and failure events into AdapterLoadListener calls and tracks
 * readiness, while click, impression and dismissal events go to the InterstitialAdListener. showAd
 * displays the loaded ad and destroy kills it.
 */
package unnamed;

import android.app.Activity;

import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import java.util.List;

import org.json.JSONObject;

public final class AerServInterstitialAdapter implements InterstitialAdapter {
    private AerServNetworkAdapter network = null;
    private Activity activity = null;
    private AerServAdConfig adConfig = null;
    private AerServConfig aerConfig = null;
    private AerServInterstitial interstitial = null;
    AerServEventHandler eventHandler = new AerServEventHandler(this);     // 事件回调处理者
    InterstitialAdListener listener;

    public AerServInterstitialAdapter(AerServNetworkAdapter network) {
        this.network = network;
    }

    @Override
    public final void verifyIntegration() throws SdkSetupException {
        // Delegates the check to AerServInterstitialLoader with the current Activity, which is
        // null until setActivity is called.
        new AerServInterstitialLoader(this, activity).load();
    }

    @Override
    public final void handleEvent(AdEvent event) {
        // Ignored
    }

    @Override
    public final void setListener(final InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject config) throws AdConfigException {
        if (config == null) {
            // The name literal matches the network's getName.
            throw new MissingConfigException("AerServ");
        }
        // load passes this config to the factory, so setConfig must come before load.
        adConfig = new AerServAdConfig(config);
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener callback) {
        eventHandler.callback = callback;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public final void load() {
        // Only network initialization is checked here. The Activity from setActivity is passed to
        // the factory as is.
        if (network.initialized) {
            AerServConfigFactory factory = new AerServConfigFactory(adConfig, AdFormat.INTERSTITIAL);
            aerConfig = factory.createAerServConfig(activity);
            aerConfig.setEventListener(aerServListener);

            interstitial = new AerServInterstitial(aerConfig);
        } else {
            // 无法使用 Activity 时，AerServ 无法处理后续工作
            NetworkAdError error = new NetworkAdError(this, NetworkAdError.AdErrorCode.INTEGRATION,
                "AerServ cannot load ad without Activity.");
            // The INTEGRATION error reaches the caller only if setAdapterLoadListener was called.
            // interstitial stays null, so isReady remains false.
            eventHandler.notifyError(error);
        }
    }

    @Override
    public final boolean isReady() {
        // True only after load has created the interstitial and AerServ has sent PRELOAD_READY.
        return interstitial != null && eventHandler.preloadReady;
    }

    @Override
    public final void destroy() {
        if (interstitial != null) {
            interstitial.kill();
        }

        // Unlike the banner adapter, this keeps the Activity reference, so a later load still uses
        // it.
        interstitial = null;
        aerConfig = null;
    }

    @Override
    public final void showAd() {
        // Must follow a successful load, since interstitial is null before load and after destroy.
        interstitial.show();
    }

    @Override
    public final AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public final AdNetwork getNetwork() {
        return network;
    }

    private final AerServEventListener aerServListener = new AerServEventListener() {
        @Override
        public final void onAerServEvent(final AerServEvent event, final List<Object> args) {
            try {
                // Preload, failure and loaded events are consumed by the handler. The rest reach
                // the switch below, where events other than click, impression and dismissal are
                // ignored.
                if (eventHandler.handleEvent(event, args)) {
                    return;
                }

                switch (event) {
                    case AD_CLICKED:
                        if (listener != null) {
                            listener.onAdClicked(AerServInterstitialAdapter.this);
                        }
                        break;
                    case AD_IMPRESSION:
                        if (listener != null) {
                            // onAdShown takes no adapter argument, unlike the click and hide
                            // callbacks.
                            listener.onAdShown();
                        }
                        break;
                    case AD_DISMISSED:
                        if (listener != null) {
                            listener.onAdHidden(AerServInterstitialAdapter.this);
                        }
                        break;
                }
            } catch (Throwable e) {
                // Any Throwable is logged and reported for the interstitial format, so it never
                // propagates into the SDK callback.
                SdkLog.error("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", e);
                ErrorReportingHelper.reportErrorForFormat("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent",
                        AdFormat.INTERSTITIAL, e);
            }
        }
    };
}
