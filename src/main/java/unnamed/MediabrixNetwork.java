/*
 * Adapts the Mediabrix SDK to the AdNetwork interface and offers interstitials only: banners,
 * native ads, consent handling and the init task return null, and video ads report false.
 * configure must run before init, because init reads the app key from the settings that configure
 * parses; isConfigured tells the two states apart. Interstitial adapters receive this network, so
 * they reach the shared initializer through getInitializer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;


import org.json.JSONObject;

/**
 * Mediabrix network: one initializer per network starts the SDK and holds the loads until it is ready.
 */
public final class MediabrixNetwork implements AdNetwork {
    private MediabrixSettings sdkConfig = null;
    /**
     * Created eagerly with the shared MediabrixEventListener instance, so one initializer exists
     * from construction on and every adapter of this network sees the same one.
     */
    private MediabrixInitializer initializer = new MediabrixInitializer(MediabrixEventListener.getInstance());

    public final MediabrixInitializer getInitializer() {
        return initializer;
    }

    @Override
    public final String getName() {
        return "MediaBrix";
    }

    @Override
    public final void init(Context context) {
        initializer.initialize(context, sdkConfig.appKey);
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        // If parsing throws ConfigParseException, the previous sdkConfig stays in place, because
        // the assignment only happens after construction succeeds.
        sdkConfig = new MediabrixSettings(json);
    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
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
        MediabrixInterstitialAdapter adapter = new MediabrixInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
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

    @Override
    public final void applyUserInfo(UserInfo userInfo) {
    }
}
