/*
 * The IronSource network entry, which offers only interstitials. configure parses
 * IronSourceSettings and resets the started flag; the SDK is initialized lazily by
 * ActivityBinder.bind with the first activity after that. Banners, native ads, the init task and
 * the SDK version all come back null, and hasVideoAds is false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

import org.json.JSONObject;

/**
 * IronSource network. The SDK starts on an activity, so it is started by the first interstitial
 * load, through activityBinder.
 */
public final class IronSourceNetwork implements AdNetwork {
    private IronSourceSettings settings = null;
    private IronSourceConsentHandler consent = new IronSourceConsentHandler();
    /**
     * Shared by configure and ActivityBinder; true once the SDK has been initialized for the
     * current settings.
     */
    private boolean started = false;

    final ActivityBinder activityBinder = new ActivityBinder();

    public IronSourceNetwork() {
        // Touching the class literal makes the IronSource class load when this network is
        // constructed.
        IronSource.class.getSimpleName();
    }

    final class ActivityBinder {
        final void bind(Activity activity) {
            // Only the first bind after configure initializes the SDK, and later activities are
            // ignored until configure runs again. configure must have run first, since settings is
            // read here.
            if (!started) {
                started = true;
                IronSource.init(activity, settings.appKey);
            }
        }
    }

    @Override
    public final String getName() {
        return "IronSource";
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        // If the settings constructor throws ConfigParseException, the old settings and started
        // flag stay as they were.
        this.settings = new IronSourceSettings(json);
        // newer settings start the SDK again with their app key
        this.started = false;
    }

    @Override
    public final boolean isConfigured() {
        return settings != null;
    }

    @Override
    public final AdNetworkConfig getSdkConfig() {
        return settings;
    }

    @Override
    public final ConsentHandler getConsent() {
        return consent;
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

    @Override
    public final void applyUserInfo(UserInfo userInfo) {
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
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        // A new adapter on each call, given this network and the activity to show on.
        IronSourceInterstitialAdapter adapter = new IronSourceInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }
}
