/*
 * Connects Google DoubleClick to the mediation layer. configure parses the network JSON into a
 * DoubleClickConfig, and init starts the Google SDK with that config. Banners and interstitials
 * are created with this adapter so they can call buildRequest, which gives a request carrying the
 * config and the latest user info. configure must run before init or buildRequest, because both
 * read config without a null check. This adapter offers no native ads, deferred init task or
 * consent handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import org.json.JSONObject;

/**
 * Ad network adapter for Google DoubleClick banners and interstitials.
 */
public final class DoubleClickAdapter implements AdNetwork {
    private DoubleClickConfig config = null;
    private UserInfo userInfo = null;

    public DoubleClickAdapter() {
        // touches the SDK class so a missing dependency fails here
        Class adRequestClass = PublisherAdRequest.class;
        String simpleClassName = adRequestClass.getSimpleName();
    }

    @Override
    public NativeAdapter createNativeAd(Context context) {
        return null;
    }

    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize size, boolean autoRefresh) {
        return new GoogleBannerAd(this, context, size, autoRefresh);
    }

    @Override
    public String getName() {
        return "DoubleClick";
    }

    @Override
    public DeferredInitTask getInitTask() {
        return null;
    }

    @Override
    public ConsentHandler getConsent() {
        return null;
    }

    @Override
    public String getSdkVersion(Context context) {
        return GoogleAdsUtils.getSdkVersion(context);
    }

    public PublisherAdRequestBuilder buildRequest() {
        PublisherAdRequestBuilder result = new PublisherAdRequestBuilder(config);
        // Targeting is whatever applyUserInfo last stored, which may be null. The builder skips it
        // when null.
        result.targeting = userInfo;

        return result;
    }

    @Override
    public void init(Context context) {
        // The config's testMode value is passed to setMuted and volume is copied as is. Either may
        // be null when the JSON omitted "m" or "v".
        AdMobInitializer initializer = new AdMobInitializer(context).setMuted(config.testMode);
        initializer.volume = config.volume;
        initializer.initialize();
    }

    @Override
    public void configure(Context context, JSONObject json) throws ConfigParseException {
        this.config = new DoubleClickConfig(json);
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public boolean hasVideoAds() {
        return true;
    }

    @Override
    public void applyUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean hasInterstitial() {
        return true;
    }

    @Override
    public InterstitialAdapter createInterstitial(Activity activity) {
        GoogleInterstitialAd result = new GoogleInterstitialAd(this);
        result.activity = activity;
        return result;
    }

    @Override
    public AdNetworkConfig getSdkConfig() {
        return this.config;
    }
}
