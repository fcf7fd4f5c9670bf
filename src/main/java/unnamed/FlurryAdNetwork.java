/*
 * Sets up the Flurry SDK for the mediation layer and creates its banner, interstitial and native
 * adapters. configure parses a FlurryServerConfig and prepares a DeferredInitTask that builds the
 * FlurryAgent with the current consent, logging on, agentListener, uncaught exception capture off
 * and the parsed API key. init runs that task when it is ready. consentManager and sessionManager
 * belong to this network and are reached by the adapters it creates, so the consent state and the
 * open session count are shared across ad types. applyUserInfo pushes the user's age and gender to
 * FlurryAgent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryGender;

import org.json.JSONObject;

/**
 * Ad adapter for the Flurry SDK, which encapsulates all Flurry specific
 * functionality.
 */
public final class FlurryAdNetwork implements AdNetwork {

    /**
     * Null until configure succeeds; isConfigured, getSdkConfig and the consent manager all read
     * this field.
     */
    FlurryServerConfig config = null;
    private DeferredInitTask initTask;
    private UserInfo userInfo = null;

    /**
     * The init task reads this manager's flurryConsent when it runs, so consent set before then
     * goes into the agent build.
     */
    FlurryConsentManager consentManager = new FlurryConsentManager(this);
    /**
     * Banner and native adapters start and end sessions on this shared manager, so its count
     * covers all of them.
     */
    FlurrySessionManager sessionManager = new FlurrySessionManager();

    public FlurryAdNetwork() {
        // Forces the Flurry classes to be loaded.
        FlurryAgent.class.getSimpleName();
        FlurryAdInterstitialListener.class.getSimpleName();
    }

    @Override
    public boolean hasVideoAds() {
        return false;
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public void configure(
            final Context context, JSONObject configJson) throws ConfigParseException {
        // Parsed first. Invalid JSON throws before initTask is created, so getInitTask keeps its
        // previous value.
        this.config = new FlurryServerConfig(configJson);
        // The task only wraps the build; nothing reaches FlurryAgent until init calls runIfReady.
        this.initTask = new DeferredInitTask(
                new Runnable() {
                    @Override
                    public void run() {
                        // consentManager.flurryConsent and config are read when the task runs, not
                        // when configure runs, so later consent changes and a later configure are
                        // picked up.
                        FlurryAgent.Builder builder = new FlurryAgent.Builder()
                                .withConsent(consentManager.flurryConsent)
                                .withLogEnabled(true)
                                .withListener(agentListener)
                                // Disable exception collection
                                .withCaptureUncaughtExceptions(false);
                        // The API key comes from the "k" field of the server config.
                        builder.build(context, config.apiKey);
                    }
                });
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null age or gender leaves whatever Flurry already had for that field unchanged.
        if (userInfo.age != null) {
            FlurryAgent.setAge(userInfo.age);
        }
        if (userInfo.gender != null) {
            switch (userInfo.gender) {
                case MALE:
                    FlurryAgent.setGender((byte) FlurryGender.MALE.getCode());
                    break;
                case FEMALE:
                    FlurryAgent.setGender((byte) FlurryGender.FEMALE.getCode());
                    break;
                // Any gender other than male or female sends nothing to Flurry.
                default:
                    break;
            }
        }
    }

    @Override
    public DeferredInitTask getInitTask() {
        return initTask;
    }

    @Override
    public String getSdkVersion(Context context) {
        return FlurryAgent.getReleaseVersion();
    }

    @Override
    public String getName() {
        return "Flurry";
    }

    @Override
    public boolean isConfigured() {
        return config != null;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return config;
    }

    @Override
    public void init(Context context) {
        // Before configure has created a task, init does nothing.
        if (initTask != null) {
            initTask.runIfReady();
        }
    }

    @Override
    public ConsentHandler getConsent() {
        return consentManager;
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize adSize,
                                      boolean autosize) {
        return new FlurryBannerAdapter(this, context, adSize, autosize);
    }

    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        FlurryInterstitialAdapter interstitialAdapter = new FlurryInterstitialAdapter(this);
        // The activity is set directly on the adapter, because its load, show and integration
        // check all use it.
        interstitialAdapter.activity = activity;
        return interstitialAdapter;
    }

    @Override
    public NativeAdAdapter createNativeAd(Context context) {
        return new FlurryNativeAdapter(this, context);
    }

    final FlurryAgentListener agentListener = new FlurryAgentListener() {
        @Override
        public void onSessionStarted() {
        }
    };
}
