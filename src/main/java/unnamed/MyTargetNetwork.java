/*
 * Registers myTarget as an AdNetwork that needs no start-up work: init and applyUserInfo do
 * nothing, and consent, SDK version and init task are all null. configure wraps the network's JSON
 * in a NullNetworkConfig. isConfigured turns true only after one configure call succeeds. Banner,
 * native and interstitial adapters are created on demand, and each receives this network instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;


import org.json.JSONObject;

/**
 * myTarget (Mail.Ru) network: no SDK start; each ad names its slot.
 */
public final class MyTargetNetwork implements AdNetwork {
    /**
     * Stays null until configure succeeds. A ConfigParseException thrown while building the config
     * leaves any earlier value in place.
     */
    private NullNetworkConfig sdkConfig = null;

    @Override
    public final String getName() {
        // The same name string that MyTargetUnitConfig returns as its ad type.
        return "MailRu";
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        sdkConfig = new NullNetworkConfig(json);
    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
    }

    @Override
    public final NativeAdapter createNativeAd(Context context) {
        return new MyTargetNativeAdapter(this, context);
    }

    @Override
    public final boolean hasInterstitial() {
        return true;
    }

    @Override
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean autosize) {
        return new MyTargetBannerAdapter(this, context, size, autosize);
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        // The interstitial adapter takes its activity through setActivity after construction,
        // while the banner and native adapters take a context in their constructors.
        MyTargetInterstitialAdapter adapter = new MyTargetInterstitialAdapter(this);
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
