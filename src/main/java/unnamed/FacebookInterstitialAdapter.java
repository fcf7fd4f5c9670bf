/*
 * Shows Facebook Audience Network interstitials. setActivity and setConfig prepare the adapter,
 * load creates one InterstitialAd for the placement, and showAd displays it. SDK callbacks arrive
 * on adListener: load results go through a FacebookLoadEventHandler to the load listener, while
 * display, dismissal, click and show failures go to the InterstitialAdListener. verifyIntegration
 * and load both use the stored activity, so it must be set first.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONObject;

public final class FacebookInterstitialAdapter implements InterstitialAdapter {
    Activity activity = null;
    boolean adLoaded = false;
    FacebookLoadEventHandler errorHandler = new FacebookLoadEventHandler(this);
    unnamed.InterstitialAdListener listener = null;
    private AdSdkContext adSdkContext = null;
    private FacebookAdConfig adConfig = null;
    private InterstitialAd interstitialAd = null;
    private InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (listener != null) {
                listener.onAdHidden(FacebookInterstitialAdapter.this);
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // adLoaded tells which stage failed. An error before onAdLoaded is a load failure for
            // the handler; one after it is reported to the listener as a failed show, with the
            // converted error.
            if (!adLoaded) {
                errorHandler.handleError(error);
            } else {
                if (listener != null) {
                    listener.onAdShowFailed(FacebookInterstitialAdapter.this, errorHandler.convertError(error));
                }
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adLoaded = true;
            errorHandler.notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (listener != null) {
                listener.onAdClicked(FacebookInterstitialAdapter.this);
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    public FacebookInterstitialAdapter(AdSdkContext adSdkContext) {
        this.adSdkContext = adSdkContext;
    }

    @Override
    public void verifyIntegration() throws SdkSetupException {
        // The activity serves as the Context for checking the manifest.
        new AudienceNetworkPermissions(this, this.activity).verifyManifest();
    }

    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(unnamed.InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfig(JSONObject jsonConfig) throws AdConfigException {
        if (jsonConfig == null) {
            throw new MissingConfigException(this.adSdkContext.getName());
        }
        adConfig = new FacebookAdConfig(jsonConfig);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener listener) {
        this.errorHandler.errorListener = listener;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void load() {
        // Reset before the new ad is created, so an error during this load is routed as a load
        // failure and not as a show failure.
        adLoaded = false;
        this.interstitialAd = new InterstitialAd(activity, adConfig.placementId);
        interstitialAd.setAdListener(adListener);
        this.interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // Readiness asks the SDK ad itself instead of adLoaded, so it also needs load to have
        // created an ad.
        return this.interstitialAd != null && this.interstitialAd.isAdLoaded();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public void showAd() {
        // load must have run first, because before load or after destroy the field is null.
        interstitialAd.show();
    }

    @Override
    public AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public AdNetwork getNetwork() {
        return adSdkContext;
    }
}
