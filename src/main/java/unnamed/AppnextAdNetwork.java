/*
 * Adapts Appnext to the mediation's AdNetwork interface: configure parses the network settings,
 * after which isConfigured is true, and the create methods hand out banner, native and
 * interstitial adapters that receive this network. Init, user info and deferred init do nothing
 * here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.appnext.base.Appnext;

import org.json.JSONObject;

/**
 * The Appnext network; its settings apply to every ad unit.
 */
public final class AppnextAdNetwork implements AdNetwork {
    /**
     * Null until configure succeeds; a failing parse leaves any earlier config in place because
     * the assignment never happens.
     */
    AdNetworkConfig networkConfig;
    /**
     * One consent handler is shared by every call to getConsent.
     */
    private final AppnextConsentProvider consent = new AppnextConsentProvider();

    public AppnextAdNetwork() {
        // A missing SDK fails here, at construction.
        Appnext.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "AppNext";
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void configure(Context context, JSONObject json) throws ConfigParseException {
        networkConfig = new AppnextNetworkConfig(json);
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
        return new AppnextNativeAdapter(this, context);
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return new AppnextBannerAdapter(this, context, size, autosize);
    }

    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        // The interstitial gets its activity through a setter after construction, not through its
        // constructor.
        AppnextInterstitialAdapter ad = new AppnextInterstitialAdapter(this);
        ad.setActivity(activity);
        return ad;
    }
}
