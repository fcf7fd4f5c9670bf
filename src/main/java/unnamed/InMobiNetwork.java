/*
 * Describes the InMobi network to the mediation layer. It creates banner and interstitial adapters
 * bound to itself, reports interstitials but no video or native ads, and starts the InMobi SDK.
 * configure parses the app key into settings and immediately calls init, so init needs configure
 * to have run; isConfigured reports whether that has happened.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

public final class InMobiNetwork implements AdNetwork {


    private InMobiSettings settings = null;

    public InMobiNetwork() {
        // Force le chargement de la classe du SDK InMobi
        InMobiSdk.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return new InMobiBannerAdapter(this, context, size, autosize);
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        // The adapter gets the activity here, before any setConfig or load, since its integration
        // check and load both read it.
        InMobiInterstitialAdapter adapter = new InMobiInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public final void init(Context context) {
        // Reads the app key parsed by configure; settings is null until then.
        InMobiSdk.init(context, settings.appKey);
    }

    @Override
    public final void configure(Context context, JSONObject jsonObject) throws ConfigParseException {
        this.settings = new InMobiSettings(jsonObject);
        init(context);
    }

    @Override
    public final void applyUserInfo(UserInfo userInfo) {

    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
    }

    @Override
    public final boolean isConfigured() {
        return settings != null;
    }

    @Override
    public final AdNetworkConfig getSdkConfig() {
        return this.settings;
    }


    @Override
    public final boolean hasInterstitial() {
        return true;
    }

    @Override
    public final boolean hasVideoAds() {
        return false;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return null;
    }

    @Override
    public final String getName() {
        return "InMobi";
    }

    @Override
    public final String getSdkVersion(Context context) {
        return InMobiSdk.getVersion();
    }

    @Override
    public final DeferredInitTask getInitTask() {
        return null;
    }
}
