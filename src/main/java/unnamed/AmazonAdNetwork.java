/*
 * Connects the Amazon SDK to the generic AdNetwork contract. configure parses the network JSON
 * into AmazonNetworkSettings and right away registers the app key with AdRegistration. After that,
 * isConfigured reports true and the same settings are returned as the SDK config. Banners and
 * interstitials are built as adapters that keep a reference back to this network. Native ads and a
 * deferred init task are not provided, and user info is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.ads.AdRegistration;

import org.json.JSONObject;

public final class AmazonAdNetwork implements AdNetwork {
    private AmazonNetworkSettings settings;
    private AmazonTargetingFactory targeting = new AmazonTargetingFactory();
    private IabConsentStringStore consent = new IabConsentStringStore();

    public AmazonAdNetwork() {
        // Resolves the Amazon SDK class up front
        AdRegistration.class.getSimpleName();
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize adSize, boolean autoRefresh) {
        return new AmazonBannerAd(this, context, adSize, autoRefresh);
    }

    @Override
    public void init(Context context) {
        // Needs configure to have run first, because settings stays null until then.
        AdRegistration.setAppKey(settings.appKey);
    }

    @Override
    public void configure(Context context, JSONObject jsonObject) throws ConfigParseException {
        settings = new AmazonNetworkSettings(jsonObject);
        init(context);
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {

    }

    @Override
    public boolean isConfigured() {
        return settings != null;
    }

    @Override
    public NativeAdapter createNativeAd(Context context) {
        return null;
    }

    @Override
    public String getSdkVersion(Context context) {
        return AdRegistration.getVersion();
    }

    @Override
    public boolean hasVideoAds() {
        return true;
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public String getName() {
        return "Amazon";
    }

    @Override
    public DeferredInitTask getInitTask() {
        return null;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return settings;
    }

    @Override
    public ConsentHandler getConsent() {
        return consent;
    }

    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        AmazonInterstitialAd ads = new AmazonInterstitialAd(this);
        // The interstitial needs its activity before load or verifyIntegration, so it is set here
        // when the adapter is created.
        ads.setActivity(activity);
        return ads;
    }
}
