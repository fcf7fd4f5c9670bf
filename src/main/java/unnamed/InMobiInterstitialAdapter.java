/*
 * Adapts the InMobi SDK interstitial to the shared InterstitialAdapter contract. The network
 * creates it and sets the activity, and setConfig parses the placement. load builds a fresh
 * InMobiInterstitial bound to the activity, the placement and one inner SDK listener, and showAd
 * displays it. Load results go to the AdapterLoadListener kept in the helper, while display and
 * dismissal go to the InterstitialAdListener.
 */
package unnamed;

import android.app.Activity;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InMobiInterstitialAdapter implements InterstitialAdapter {

    public InMobiInterstitialAdapter(InMobiNetwork inMobiNetwork) {
        super();
        this.network = inMobiNetwork;
    }

    Activity activity;
    AdWrapperState helper = new AdWrapperState(this);
    InterstitialAdListener listener;
    private InMobiNetwork network;
    private InMobiAdData adData;
    /**
     * Instance de l'interstitiel Inmobi
     */
    private InMobiInterstitial interstitial;
    /**
     * Callback pour l'interstitiel Inmobi
     */
    private InMobiInterstitial.InterstitialAdListener interstitialListener = new InMobiInterstitial.InterstitialAdListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
            // Load success and failure go to the load listener that setAdapterLoadListener stores;
            // until it is set, these events are dropped.
            if (helper.eventListener != null) helper.eventListener.onAdLoaded();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
            // Only InMobi's NO_FILL status maps to NO_MORE_INVENTORY and every other status
            // becomes UNKNOWN; the status name is kept as the error message.
            NetworkAdError.AdErrorCode code = status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL
                    ? NetworkAdError.AdErrorCode.NO_MORE_INVENTORY : NetworkAdError.AdErrorCode.UNKNOWN;
            if (helper.eventListener != null) helper.eventListener.onAdError(new NetworkAdError(InMobiInterstitialAdapter.this, code, status.getStatusCode().name()));
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad) {
            if (listener != null) listener.onAdShown();
        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
            if (listener != null) listener.onAdHidden(InMobiInterstitialAdapter.this);
        }
    };

    /**
     * Vérifie que les permissions et l'activity InMobi sont déclarées dans le manifest.
     */
    @Override
    public final void verifyIntegration() throws SdkSetupException {
        // The check requires INTERNET and ACCESS_NETWORK_STATE and InMobi's ad activity declared
        // with these attributes, and verify raises the SdkSetupException. It reads the activity,
        // so setActivity must come first.
        ManifestBuilder checker = new ManifestBuilder("InMobi", activity);
        checker.requirePermission("android.permission.INTERNET");
        checker.requirePermission("android.permission.ACCESS_NETWORK_STATE");
        Map<String, String> attributes = new HashMap<>();
        attributes.put("android:configChanges", "keyboardHidden|orientation|keyboard|smallestScreenSize|screenSize");
        attributes.put("android:theme", "@android:style/Theme.Translucent.NoTitleBar");
        attributes.put("android:hardwareAccelerated", "true");
        checker.requireActivity("com.inmobi.rendering.InMobiAdActivity", attributes);
        checker.verify();
    }

    @Override
    public final void handleEvent(AdEvent event) {
    }

    public final void setOptions(JsonResultCallback jsonResultCallback) {
    }

    @Override
    public final void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void setListener(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public final void setConfig(JSONObject jsonObject) throws AdConfigException {
        // A null config is rejected with the network name before InMobiAdData parses the placement
        // id.
        if (jsonObject == null) throw new MissingConfigException(network.getName());

        this.adData = new InMobiAdData(jsonObject);
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener callback) {
        helper.eventListener = callback;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public final AdNetwork getNetwork() {
        return network;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return adData;
    }

    @Override
    public final void load() {
        // Each load replaces the previous InMobiInterstitial, so isReady and showAd refer to the
        // newest one. Needs setActivity and setConfig first, since it reads activity and
        // adData.placementId.
        interstitial = new InMobiInterstitial(activity, adData.placementId, interstitialListener);
        interstitial.load();
    }

    @Override
    public final boolean isReady() {
        // False before the first load and after destroy, because interstitial is null then.
        return interstitial != null && interstitial.isReady();
    }

    @Override
    public final void showAd() {
        // Depends on load having created interstitial.
        interstitial.show();
    }

    @Override
    public final void destroy() {
        // Only drops the reference, so isReady reports false until the next load.
        interstitial = null;
    }
}
