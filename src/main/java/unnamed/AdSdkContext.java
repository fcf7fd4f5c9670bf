/*
 * Plugs the Facebook Audience Network into the core as an AdNetwork: configure parses its server
 * JSON, and each adapter created here receives this object to reach that config and the consent
 * store. It counts as configured only once a config has parsed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AdView;

import org.json.JSONObject;

/**
 * The Facebook Audience Network: its settings ("cd", "a", "ntm") apply to every ad unit; the
 * consent status handed on by the core is kept for the network.
 */
public final class AdSdkContext implements AdNetwork {
    private FacebookServerConfig sdkConfig;
    /**
     * Built once with a fixed network id and returned by every getConsent call.
     */
    private final FixedConsentStore consent = new FixedConsentStore("facebook-inc");

    public AdSdkContext() {
        // A missing SDK fails here, at construction.
        AdView.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "Facebook";
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void configure(Context context, JSONObject json) throws ConfigParseException {
        // A parse failure throws before the assignment, so an earlier config stays in place.
        sdkConfig = new FacebookServerConfig(json);
    }

    @Override
    public boolean isConfigured() {
        return sdkConfig != null;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return sdkConfig;
    }

    @Override
    public ConsentHandler getConsent() {
        return consent;
    }

    @Override
    public String getSdkVersion(Context context) {
        return "stand-in";
    }

    /**
     * Reports no video ads for this network.
     */
    @Override
    public boolean hasVideoAds() {
        return false;
    }

    /**
     * Null means no init work is deferred for this network.
     */
    @Override
    public DeferredInitTask getInitTask() {
        return null;
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {
    }

    @Override
    public NativeAdapter createNativeAd(Context context) {
        return new FacebookNativeAdapter(this, context);
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return new FacebookBannerAdapter(this, context, size, autosize);
    }

    /**
     * The activity is set before returning, so the adapter can use it as soon as the caller has
     * it.
     */
    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        FacebookInterstitialAdapter ad = new FacebookInterstitialAdapter(this);
        ad.setActivity(activity);
        return ad;
    }
}
