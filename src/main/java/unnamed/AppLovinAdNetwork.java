/*
 * Plugs the AppLovin SDK into the core as an AdNetwork: configure parses the server JSON and
 * fetches the SDK instance for its key, and the adapters created here keep this object to reach
 * both. The network counts as configured only after that has happened.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

/**
 * The AppLovin network: its SDK instance comes from the SDK key "k" of the server config.
 */
public final class AppLovinAdNetwork implements AdNetwork {
    /**
     * Package-private so adapters read the SDK instance directly; null until configure succeeds.
     */
    AppLovinSdk sdk;
    /**
     * Always an AppLovinNetworkConfig once set, which the interstitial adapter's cast relies on.
     */
    AdNetworkConfig networkConfig;
    private final AppLovinConsentProvider consent = new AppLovinConsentProvider();

    public AppLovinAdNetwork() {
        // A missing SDK fails here, at construction.
        AppLovinSdk.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "AppLovin";
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void configure(Context context, JSONObject json) throws ConfigParseException {
        AppLovinNetworkConfig params = new AppLovinNetworkConfig(json);
        sdk = AppLovinSdk.getInstance(params.sdkKey, context);
        // Assigned last, so isConfigured turns true only after the SDK instance has been obtained;
        // a parse failure leaves both fields unchanged.
        networkConfig = params;
    }

    @Override
    public boolean isConfigured() {
        return networkConfig != null;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return networkConfig;
    }

    @Override
    public ConsentHandler getConsent() {
        return consent;
    }

    @Override
    public String getSdkVersion(Context context) {
        return "stand-in";
    }

    @Override
    public boolean hasVideoAds() {
        return true;
    }

    @Override
    public DeferredInitTask getInitTask() {
        return null;
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {
    }

    @Override
    public NativeAdapter createNativeAd(Context context) {
        return new AppLovinNativeAdapter(this, context);
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return new AppLovinBannerAd(this, context, size, autosize);
    }

    /**
     * Sets the activity before returning the adapter, since its verifyIntegration and showAd use
     * it.
     */
    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        AppLovinInterstitialAdapter ad = new AppLovinInterstitialAdapter(this);
        ad.setActivity(activity);
        return ad;
    }
}
