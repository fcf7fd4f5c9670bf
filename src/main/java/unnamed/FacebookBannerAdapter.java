/*
 * Shows Facebook Audience Network banners. setConfig supplies the placement, load maps the
 * requested AdBannerSize to a Facebook AdSize and starts one AdView, and the SDK's callbacks come
 * back through adListener. Load success and errors go to a FacebookLoadEventHandler, which
 * forwards them to the listener set by setAdapterLoadListener, while clicks go to the
 * BannerClickListener. setConfig must run before load, and destroy releases the view and the
 * context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONObject;

public final class FacebookBannerAdapter implements BannerAdapter {
    /**
     * Set only by onAdLoaded and cleared at the start of each load, so isReady stays false until
     * the current view has loaded.
     */
    boolean adLoaded = false;
    FacebookLoadEventHandler errorHandler = new FacebookLoadEventHandler(this);
    BannerClickListener listener = null;
    /**
     * Passed back unchanged with every click.
     */
    boolean autoRefresh;
    private AdSdkContext adSdkContext = null;
    private Context context = null;
    private AdBannerSize adSize = null;
    private FacebookAdConfig adConfig = null;
    private AdView adView = null;
    private AdListener adListener = new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            errorHandler.handleError(adError);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adLoaded = true;
            errorHandler.notifyLoaded();
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (listener != null) {
                listener.onClick(FacebookBannerAdapter.this, autoRefresh);
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    public FacebookBannerAdapter(AdSdkContext adSdkContext, Context context, AdBannerSize size, boolean autoRefresh) {
        this.adSdkContext = adSdkContext;
        this.context = context;
        this.adSize = size;
        this.autoRefresh = autoRefresh;
    }

    /**
     * True when the screen height is at least 720 dp. For example, 800 dp picks the 90 dp banner
     * in both load and getSize, while 640 dp picks 50 dp.
     */
    private boolean isTabletWidth() {
        double screenHeightDp = DisplayHelper.getScreenHeightDp(context);
        return screenHeightDp >= 720;
    }

    @Override
    public void verifyIntegration() {

    }

    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(JSONObject jsonConfig) throws AdConfigException {
        // A null config fails at once and names the network. Otherwise FacebookAdConfig parses the
        // placement that load uses.
        if (jsonConfig == null) {
            throw new MissingConfigException(this.adSdkContext.getName());
        }
        adConfig = new FacebookAdConfig(jsonConfig);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener listener) {
        this.errorHandler.errorListener = listener;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void load() throws UnsupportedSizeException {
        // BANNER_AUTO follows the screen check, fixed sizes map one to one, and any other value
        // throws before a view is created.
        AdSize fbSize = null;
        switch (adSize) {
            case BANNER_AUTO:
                if (isTabletWidth()) {
                    fbSize = AdSize.BANNER_HEIGHT_90;
                } else {
                    fbSize = AdSize.BANNER_HEIGHT_50;
                }
                break;
            case BANNER_320x50:
                fbSize = AdSize.BANNER_320_50;
                break;
            case BANNER_300x250:
                fbSize = AdSize.RECTANGLE_HEIGHT_250;
                break;
            case BANNER_728x90:
                fbSize = AdSize.BANNER_HEIGHT_90;
                break;
            default:
                throw new UnsupportedSizeException(this, adSize);
        }
        // Cleared before the new view exists, so isReady reports false until onAdLoaded fires
        // again.
        adLoaded = false;
        this.adView = new AdView(context, adConfig.placementId, fbSize);
        adView.setAdListener(adListener);
        // Facebook's own refresh is turned off. A new ad comes only from another load call, which
        // replaces the view.
        this.adView.disableAutoRefresh();
        this.adView.loadAd();

    }

    @Override
    public boolean isReady() {
        return this.adView != null && this.adLoaded;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Both references are released; afterwards getView returns null and isReady is false.
        adView = null;
        context = null;
    }

    @Override
    public AdUnitConfig getConfig() {
        return adConfig;
    }

    @Override
    public AdNetwork getNetwork() {
        return adSdkContext;
    }

    /**
     * For BANNER_AUTO, the width is the full display width in pixels and the height is 90 or 50 dp
     * passed through dpToPx. Fixed sizes use toPixels, and any other size throws.
     */
    @Override
    public DpSize getSize() throws UnsupportedSizeException {
        if (adSize == AdBannerSize.BANNER_AUTO) {
            if (isTabletWidth()) {
                int screenHeight = DisplayHelper.getRealDisplayMetrics(context).widthPixels;
                int bannerHeight = DisplayHelper.dpToPx(context, 90);
                return new DpSize(screenHeight, bannerHeight);
            } else {
                int screenHeight = DisplayHelper.getRealDisplayMetrics(context).widthPixels;
                int bannerHeight = DisplayHelper.dpToPx(context, 50);
                return new DpSize(screenHeight, bannerHeight);
            }
        }
        // This switch has no default, so any size outside these three falls through to the throw
        // below.
        switch (adSize) {
            case BANNER_300x250:
            case BANNER_320x50:
            case BANNER_728x90:
                return adSize.toDpSize(context);
        }
        throw new UnsupportedSizeException(this, adSize);
    }

    @Override
    public View getView() {
        return this.adView;
    }
}
