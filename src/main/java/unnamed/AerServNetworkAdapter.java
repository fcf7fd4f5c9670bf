/*
 * Acts as the AerServ entry point: it parses the network config, defers SDK initialization, and
 * creates banner and interstitial adapters that read its initialized flag. configure must run
 * first. It stores the config and builds a DeferredInitTask, which init, or whoever obtains it
 * through getInitTask, runs later. The task initializes the SDK only when an Activity is
 * available, and until then the created adapters answer load with an INTEGRATION error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.aerserv.sdk.AerServSdk;

import org.json.JSONObject;

public final class AerServNetworkAdapter implements AdNetwork {

    private DeferredInitTask initializer;
    private AerServConsentHandler consentHandler = new AerServConsentHandler();
    AerServInitConfig config = null;
    boolean initialized = false;

    public AerServNetworkAdapter() {
        // Resolving AerServSdk here makes construction fail when that class cannot be loaded.
        AerServSdk.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBanner(Context context, AdBannerSize size, final boolean interactive) {
        return new AerServBannerAdapter(this, context, size, interactive);
    }

    @Override
    public final NativeAdapter createNativeAd(Context ignored) {
        // There is no native format, so null is always returned.
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        InterstitialAdapter mediationInterstitial = new AerServInterstitialAdapter(this);
        mediationInterstitial.setActivity(activity);
        return mediationInterstitial;
    }

    @Override
    public void init(Context ignored) {
        // Before configure there is no task, so init does nothing.
        if (initializer != null) {
            initializer.runIfReady();
        }
    }

    @Override
    public void configure(final Context context, JSONObject configJson) throws ConfigParseException {
        // If parsing throws, config and initializer keep their previous values.
        config = new AerServInitConfig(configJson);
        // SDK init is deferred into DeferredInitTask. It happens only if the configure context is an
        // Activity, and initialized is set only in that case.
        initializer = new DeferredInitTask(new Runnable() {
            @Override
            public void run() {
                // The settings come with the application context: the current activity stands in.
                Context activity = context instanceof Activity ? context : ApplicationContextProvider.getCurrentActivity();
                if (activity instanceof Activity) {
                    initialized = true;
                    AerServSdk.init((Activity) activity, config.appKey);
                }
            }
        });
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {
    }

    @Override
    public boolean isConfigured() {
        // True once configure has parsed a config successfully.
        return config != null;
    }

    @Override
    public String getSdkVersion(Context context) {
        return "3.1.1";
    }

    @Override
    public DeferredInitTask getInitTask() {
        return initializer;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return config;
    }

    @Override
    public boolean hasInterstitial() {
        // Interstitials are supported; video ads are not.
        return true;
    }

    @Override
    public boolean hasVideoAds() {
        return false;
    }
    @Override
    public ConsentHandler getConsent() {
        return consentHandler;
    }

    @Override
    public String getName() {
        return "AerServ";
    }
}
