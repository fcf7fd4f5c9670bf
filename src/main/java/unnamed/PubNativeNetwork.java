/*
 * Supports native ads only: createNativeAd builds a PubNativeAdapter bound to this network, while
 * the banner and interstitial factories return null. configure parses the JSON into a
 * PubNativeConfig, which makes isConfigured true and is returned as the SDK config; init,
 * applyUserInfo, consent, version and init task add nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;


import org.json.JSONObject;

/**
 * PubNative network: its app token is sent with each native request.
 */
public final class PubNativeNetwork implements AdNetwork {
    PubNativeConfig sdkConfig = null;

    @Override
    public final String getName() {
        return "PubNative";
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        // If PubNativeConfig throws, the previous sdkConfig is kept.
        sdkConfig = new PubNativeConfig(json);
    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return new PubNativeAdapter(this, context);
    }

    @Override
    public final boolean hasInterstitial() {
        return false;
    }

    @Override
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        return null;
    }

    @Override
    public final boolean isConfigured() {
        return sdkConfig != null;
    }

    @Override
    public final AdNetworkConfig getSdkConfig() {
        return sdkConfig;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return null;
    }

    @Override
    public final boolean hasVideoAds() {
        return false;
    }

    @Override
    public final DeferredInitTask getInitTask() {
        // With no task here, NetworkInitializer skips the ready flag and only calls init for this
        // network.
        return null;
    }

    @Override
    public final void applyUserInfo(UserInfo userInfo) {
    }
}
