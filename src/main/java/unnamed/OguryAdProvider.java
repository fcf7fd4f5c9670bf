/*
 * Plugs the Presage SDK into the ad network contract, offering only interstitials; banners, native
 * ads and consent return null, and video is reported absent. configure must run first: it parses
 * the JSON into an OguryConfig and builds a deferred task that starts whichever Presage entry
 * point the checkers find, trying Presage before PresageSdk. init only asks that task to run if
 * ready, so init before configure does nothing. Each interstitial it creates keeps this provider
 * as its network.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import io.presage.Presage;
import io.presage.common.PresageSdk;

import org.json.JSONObject;

/**
 * Ogury ad provider
 */
public final class OguryAdProvider implements AdNetwork {
    private OguryConfig config = null;
    // static init
    private DeferredInitTask initTask;
    // checkers
    private PresageChecker presageChecker = new PresageChecker();
    private PresageSdkChecker presageSdkChecker = new PresageSdkChecker();

    public OguryAdProvider() {
        // Touching the PresageSdk class literal makes the class resolve when the provider is
        // built, so an absent SDK shows up here as NoClassDefFoundError.
        PresageSdk.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean appRequired) {
        return null;
    }

    @Override
    public final boolean hasVideoAds() {
        return false;
    }

    @Override
    public final void init(final Context context) {
        if (initTask != null) {
            initTask.runIfReady();
        }
    }

    @Override
    public final void configure(final Context context, JSONObject json) throws ConfigParseException {
        config = new OguryConfig(json);
        // prepare static init
        initTask = new DeferredInitTask(new Runnable() {
            @Override
            public void run() {
                // start SDK
                if (PresageChecker.isAvailable()) {
                    // The task reads config when it runs, not when it is built, and a later
                    // configure replaces both the config and the task.
                    Presage.getInstance().start(config.key, context);
                } else if (PresageSdkChecker.isAvailable()) {
                    PresageSdk.init(context.getApplicationContext(), config.key);
                }
            }
        });
    }

    @Override
    public final void applyUserInfo(UserInfo userInfo) {
        // we don't need to do anything here
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        PresageInterstitialAd interstitial = new PresageInterstitialAd(this);
        // The adapter still has no ad unit config at this point; setConfig must be called before
        // load.
        interstitial.activity = activity;
        return interstitial;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return null;
    }

    @Override
    public final boolean hasInterstitial() {
        return true;
    }

    @Override
    public final String getName() {
        return "Ogury";
    }

    @Override
    public final DeferredInitTask getInitTask() {
        return initTask;
    }

    @Override
    public final AdNetworkConfig getSdkConfig() {
        return config;
    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return PresageSdk.getAdsSdkVersion();
    }
}
