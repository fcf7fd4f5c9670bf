/*
 * Adapts the Mobvista SDK to the AdNetwork interface. It offers interstitials and native ads, has
 * no banners, and supplies its own consent handler. configure must run before init, because init
 * reads the app id and key from the parsed config; isConfigured reports whether that has happened.
 * The adapters and the consent handler receive this network, which gives them the package-visible
 * sdk and sdkConfig fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

import org.json.JSONObject;

/**
 * Mobvista network: the SDK starts with the app id and key of the network config.
 */
public final class MobvistaNetwork implements AdNetwork {
    MobVistaSDK sdk = null;
    MobvistaConfig sdkConfig = null;
    private MobvistaConsentHandler consent = new MobvistaConsentHandler(this);

    @Override
    public final String getName() {
        return "Mobvista";
    }

    @Override
    public final void init(Context context) {
        // The SDK object is created once and reused, so a repeated init calls init again on the
        // same instance.
        if (sdk == null) {
            sdk = new MobVistaSDK();
        }
        // The application context is passed instead of the given one, so the SDK keeps no
        // reference to an activity.
        sdk.init(context.getApplicationContext(), sdkConfig.appId, sdkConfig.appKey);
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        sdkConfig = new MobvistaConfig(json);
    }

    @Override
    public final ConsentHandler getConsent() {
        return consent;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return new MobvistaNativeAdapter(this, context);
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
        MobvistaInterstitialAdapter adapter = new MobvistaInterstitialAdapter(this);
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
