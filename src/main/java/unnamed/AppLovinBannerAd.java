/*
 * Wraps an AppLovinAdView as a banner adapter on the network's shared AppLovinSdk instance. load
 * first requires an Activity context and otherwise reports NO_MORE_INVENTORY. It then resolves
 * BANNER_AUTO to a concrete size from the screen dimensions, maps that to an AppLovin size, and
 * starts loading on a new view. Load results pass through AppLovinLoadEventDispatcher to the
 * AdapterLoadListener. Clicks go to the BannerClickListener together with the autoRefresh flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

public final class AppLovinBannerAd implements BannerAdapter {
    private AppLovinAdNetwork network = null;
    private Context context;
    private AdBannerSize adSize = null;
    /**
     * Passed to the BannerClickListener with every click.
     */
    boolean autoRefresh;
    private AppLovinUnitConfig adConfig = null;
    private AppLovinAdView adView;

    /**
     * Set by the load listener; isReady also requires adView, which destroy clears.
     */
    boolean loaded = false;
    BannerClickListener clickListener = null;
    AppLovinLoadEventDispatcher eventDispatcher = new AppLovinLoadEventDispatcher(this);

    public AppLovinBannerAd(AppLovinAdNetwork network, Context context, AdBannerSize adSize, boolean autoRefresh) {
        this.network = network;
        this.context = context;
        this.adSize = adSize;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void verifyIntegration() {

    }
    
    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(BannerClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setConfig(JSONObject jsonObject) throws AdConfigException {
        if (jsonObject == null) {
            throw new MissingConfigException(network.getName());
        }
        adConfig = new AppLovinUnitConfig(jsonObject);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener callback) {
        eventDispatcher.listener = callback;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void load() throws UnsupportedSizeException {
        // Without an Activity no view is built. The failure goes straight to the load listener, if
        // one is set, and load returns without throwing.
        if (!(context instanceof Activity)) {
            NetworkAdError adError = new NetworkAdError(this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY);
            if (eventDispatcher.listener != null) eventDispatcher.listener.onAdError(adError);

            return;
        }

        AppLovinSdk sdk = network.sdk;
        // The auto size is resolved again on each call from the current display metrics. getSize
        // repeats the same resolution, so both agree while the metrics are unchanged.
        AdBannerSize ourSize = (adSize == AdBannerSize.BANNER_AUTO)
                ? resolveAutoSize()
                : adSize;

        AppLovinAdSize alSize;
        switch (ourSize) {
            case BANNER_320x50:
                alSize = AppLovinAdSize.BANNER;
                break;
            case BANNER_728x90:
                alSize = AppLovinAdSize.LEADER;
                break;
            case BANNER_300x250:
                alSize = AppLovinAdSize.MREC;
                break;
            default:
                throw new UnsupportedSizeException(this, ourSize);
        }

        adView = new AppLovinAdView(sdk, alSize, context);
        adView.setAdLoadListener(loadListener);
        adView.setAdClickListener(clickHandler);
        // Auto-destroy is turned off, which leaves teardown of the view to destroy() below.
        adView.setAutoDestroy(false);

        DpSize ourPixels = getSize();
        adView.setLayoutParams(new ViewGroup.LayoutParams(ourPixels.width, ourPixels.height));

        adView.loadNextAd();
    }

    @Override
    public boolean isReady() {
        return adView != null && loaded;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }

        adView = null;
        // After this, load reports NO_MORE_INVENTORY, because a null context is not an Activity.
        context = null;
    }

    @Override
    public AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }

    /**
     * BANNER_AUTO is first resolved to one of the three fixed banners, so null comes back only for
     * an enum value the switch does not map.
     */
    @Override
    public DpSize getSize() {
        AdBannerSize ourSize = (adSize == AdBannerSize.BANNER_AUTO)
                ? resolveAutoSize()
                : adSize;

        switch (ourSize) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                return ourSize.toDpSize(context);
            default:
                return null;
        }
    }

    @Override
    public View getView() {
        return adView;
    }
    
    /**
     * Picks the leaderboard only when the screen is at least 728 dp wide and 720 dp tall. For
     * example, 1536x2048 pixels at density 2 is 768x1024 dp and gives BANNER_728x90, while
     * 1080x1920 at density 3 is 360x640 dp and gives BANNER_320x50.
     */
    private AdBannerSize resolveAutoSize() {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        double heightDps = Math.floor(metrics.heightPixels / metrics.density);
        double widthDps  = Math.floor(metrics.widthPixels / metrics.density);

        if (heightDps >= 720 && widthDps >= 728) {
            return AdBannerSize.BANNER_728x90;
        } else {
            return AdBannerSize.BANNER_320x50;
        }
    }

    private final AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            // The flag is set before dispatching, so listeners see isReady as true.
            loaded = true;
            eventDispatcher.notifyLoaded();
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // The AppLovin integer error code is passed to the dispatcher unchanged.
            eventDispatcher.notifyFailed(errorCode);
        }
    };

    private final AppLovinAdClickListener clickHandler = new AppLovinAdClickListener() {
        @Override
        public void adClicked(AppLovinAd ad) {
            if (clickListener != null) {
                clickListener.onClick(AppLovinBannerAd.this, autoRefresh);
            }
        }
    };
}
