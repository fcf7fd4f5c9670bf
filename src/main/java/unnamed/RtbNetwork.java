/*
 * Describes the library's own RTB network to the mediation layer. It needs no SDK startup, consent
 * handler, version or user info, so those members do nothing or return null. It counts as
 * configured once configure has wrapped its JSON in an AdNetworkConfig named "RTB". It reports
 * interstitial and video support, creates RTB banner and interstitial adapters tied to itself, and
 * offers no native ads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/** The library's own in-app bidding network: its ads come inside the network order. */
public final class RtbNetwork implements AdNetwork {
    private AdNetworkConfig config;

    @Override
    public final String getName() {
        return "RTB";
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        // If the AdNetworkConfig constructor throws, the old config stays, because the field is
        // assigned only after construction succeeds.
        this.config = new AdNetworkConfig(json) {
            @Override
            public String getNetworkName() {
                return "RTB";
            }
        };
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final AdNetworkConfig getSdkConfig() {
        return this.config;
    }

    @Override
    public final ConsentHandler getConsent() {
        return null;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return null;
    }

    @Override
    public final boolean hasVideoAds() {
        return true;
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
    public final BannerAdapter createBanner(Context context, AdBannerSize size, boolean appRequired) {
        return new RtbBannerAdapter(this, context, size, appRequired);
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        return new RtbInterstitialAdapter(this, activity);
    }
}
