/*
 * Holds the StartApp config parsed in configure, starts the StartApp SDK from it in init, and
 * hands out a fixed consent handler. It makes no ad adapters itself, so every create call returns
 * null and every capability check returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONObject;

/**
 * StartApp network: its config and consent; its ads are shown by the AdClient SDK (StartAppAdapter).
 */
public final class StartAppNetwork implements AdNetwork {
    /**
     * Null until configure runs; isConfigured and getSdkConfig report that state.
     */
    private StartAppConfig sdkConfig = null;
    private StartAppGdprConsent consent = new StartAppGdprConsent();

    @Override
    public final String getName() {
        return "StartApp";
    }

    @Override
    public final void init(Context context) {
        // configure must have run first, since the app id is read from sdkConfig.
        StartAppSDK.init(context, sdkConfig.appId, false);
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        // Each call replaces the previous config. A ConfigParseException leaves the previous
        // config in place.
        sdkConfig = new StartAppConfig(json);
    }

    @Override
    public final ConsentHandler getConsent() {
        return consent;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return null;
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
        return null;
    }

    /**
     * User info is ignored for this network.
     */
    @Override
    public final void applyUserInfo(UserInfo userInfo) {
    }
}
