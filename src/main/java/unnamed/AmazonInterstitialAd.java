/*
 * Wraps an Amazon InterstitialAd as an interstitial adapter that needs an Activity set before use.
 * Each load builds targeting from the parsed unit config and creates a new InterstitialAd. The
 * SDK's load results go to AmazonAdListener, and a dismissal reaches the InterstitialAdListener as
 * onAdHidden. Readiness is taken from the SDK object. verifyIntegration checks the manifest
 * through ManifestBuilder for the INTERNET permission and the Amazon AdActivity entry.
 */
package unnamed;

import android.app.Activity;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

import java.util.HashMap;

import org.json.JSONObject;

public final class AmazonInterstitialAd implements InterstitialAdapter {
    private AmazonAdNetwork network = null;
    Activity activity = null;
    private AmazonAdConfig adConfig = null;
    private InterstitialAd interstitial = null;

    AmazonAdListener loadCallback = new AmazonAdListener(this);
    InterstitialAdListener listener = null;

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdCollapsed(Ad ad) {

        }

        @Override
        public void onAdDismissed(Ad ad) {
            if (listener != null) {
                listener.onAdHidden(AmazonInterstitialAd.this);
            }
        }

        @Override
        public void onAdExpanded(Ad ad) {

        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            loadCallback.onAdError(error);
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties properties) {
            loadCallback.onAdLoaded();
        }
    };

    public AmazonInterstitialAd(AmazonAdNetwork network) {
        this.network = network;
    }

    @Override
    public void verifyIntegration() throws SdkSetupException {
        // Uses the activity from setActivity, so setActivity must be called first.
        ManifestBuilder builder = new ManifestBuilder(network.getName(), activity);
        builder.requirePermission("android.permission.INTERNET");

        HashMap<String, String> activityProps = new HashMap<>();
        // The AdActivity entry must declare these configChanges values for the check in verify to
        // pass.
        activityProps.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        builder.requireActivity("com.amazon.device.ads.AdActivity", activityProps);

        builder.verify();
    }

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
        if (jsonObject == null) {
            throw new MissingConfigException(network.getName());
        }
        adConfig = new AmazonAdConfig(jsonObject);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener callback) {
        loadCallback.callback = callback;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void load() {
        AdTargetingOptions opts = AmazonTargetingFactory.buildTargetingOptions(adConfig);
        // A new SDK object is made for each load and bound to the activity set through
        // setActivity.
        interstitial = new InterstitialAd(activity);
        interstitial.setListener(adListener);
        interstitial.loadAd(opts);
    }

    @Override
    public boolean isReady() {
        // Ready only once load has created an SDK object and that object reports itself ready.
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public void destroy() {
        // The SDK listener is detached before the reference is dropped, and isReady is false until
        // the next load.
        if (interstitial != null) {
            interstitial.setListener(null);
        }
        interstitial = null;
    }

    @Override
    public void showAd() {
        // Must follow a load, because interstitial is null before load and after destroy.
        // onAdShown is sent right after the show call, not from an SDK callback.
        interstitial.showAd();

        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }
}
