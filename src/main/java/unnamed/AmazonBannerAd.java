/*
 * Wraps an Amazon AdLayout as a banner adapter. setConfig parses the unit JSON. load then builds
 * targeting from it, maps the requested AdBannerSize to an Amazon AdSize and layout params, and
 * starts the request on a new AdLayout. SDK callbacks go through the anonymous AdListener into
 * AmazonAdListener, which forwards them to the attached AdapterLoadListener. For the auto size,
 * getSize reads the dimensions the SDK gave its inner view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;

import org.json.JSONObject;

public final class AmazonBannerAd implements BannerAdapter {
    private AmazonAdNetwork network = null;
    private Context context = null;
    private AdBannerSize adSize = null;
    private boolean autoShow;
    private AmazonAdConfig adConfig = null;

    private AdLayout adLayout = null;
    /**
     * Set by the SDK load callback and reset when a load starts; destroy leaves it, so isReady also
     * checks that the layout still exists.
     */
    boolean loaded = false;

    /**
     * Passes SDK load results to the AdapterLoadListener set through setAdapterLoadListener; it is
     * created once and reused for every load.
     */
    AmazonAdListener loadCallback = new AmazonAdListener(this);

    /**
     * Only load success and failure are acted on; collapse, expand and dismiss events are ignored.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdCollapsed(Ad ad) {
        }

        @Override
        public void onAdDismissed(Ad ad) {
        }

        @Override
        public void onAdExpanded(Ad ad) {
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            loadCallback.onAdError(error);
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties properties) {
            // Set before notifying, so a listener that checks isReady inside onAdLoaded sees true.
            loaded = true;
            loadCallback.onAdLoaded();
        }
    };

    public AmazonBannerAd(AmazonAdNetwork network, Context context, AdBannerSize adSize, boolean autoRefresh) {
        this.network = network;
        this.context = context;
        this.adSize = adSize;
        this.autoShow = autoRefresh;
    }

    @Override
    public void verifyIntegration() {

    }
    
    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setListener(BannerClickListener listener) {

    }

    @Override
    public void setConfig(JSONObject jsonObject) throws AdConfigException {
        if (jsonObject == null) {
            throw new MissingConfigException(network.getName());
        }
        adConfig = new AmazonAdConfig(jsonObject);
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener callback) {
        loadCallback.callback = callback;
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    /**
     * Throws UnsupportedSizeException for any size outside the four handled cases before a layout
     * is created, so a failed call leaves the previous adLayout in place.
     */
    @Override
    public void load() throws UnsupportedSizeException {
        AdTargetingOptions opts = AmazonTargetingFactory.buildTargetingOptions(adConfig);

        AdSize size;
        switch (adSize) {
            case BANNER_AUTO:
                size = AdSize.SIZE_AUTO_NO_SCALE;
                break;
            case BANNER_320x50:
                size = AdSize.SIZE_320x50;
                break;
            case BANNER_300x250:
                size = AdSize.SIZE_300x250;
                break;
            case BANNER_728x90:
                size = AdSize.SIZE_728x90;
                break;
            default:
                throw new UnsupportedSizeException(this, adSize);
        }
        // Reset so isReady reports false until a load callback sets it again.
        loaded = false;
        adLayout = new AdLayout(context, size);
        adLayout.setListener(adListener);

        ViewGroup.LayoutParams params;
        switch (adSize) {
            case BANNER_AUTO:
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the auto banner fills its
                // parent's width and takes the height of its content.
                params = new ViewGroup.LayoutParams(-1, -2);
                break;
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90:
                // Fixed sizes take their width and height from getSize, which asks the enum to
                // convert itself for this context.
                DpSize adSizePixels = getSize();
                params = new ViewGroup.LayoutParams(adSizePixels.width, adSizePixels.height);
                break;
            default:
                throw new UnsupportedSizeException(this, adSize);
        }
        adLayout.setLayoutParams(params);
        adLayout.enableAutoShow();

        adLayout.loadAd(opts);
    }

    @Override
    public boolean isReady() {
        return adLayout != null && loaded;
    }

    @Override
    public void destroy() {
        if (adLayout != null) {
            adLayout.destroy();
        }

        // The reference is dropped even if it was already null, so isReady returns false
        // afterwards whatever loaded holds.
        adLayout = null;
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
     * Fixed sizes come from the enum. For BANNER_AUTO the size is read from the first child of
     * adLayout's first child, and null is returned until that nested view exists with positive
     * width and height.
     */
    @Override
    public DpSize getSize() throws UnsupportedSizeException {
        switch (adSize) {
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90:
                return adSize.toDpSize(context);
            case BANNER_AUTO:
                if (adLayout.getChildCount() == 0) {
                    // No ad view in the layout yet
                    return null;
                }

                View firstChild = adLayout.getChildAt(0);
                if (!(firstChild instanceof ViewGroup) || ((ViewGroup) firstChild).getChildCount() == 0) {
                    return null;
                }

                // For example, inner params of width 320 and height 50 give DpSize(320, 50), while
                // MATCH_PARENT or WRAP_CONTENT are negative and give null.
                ViewGroup.LayoutParams params = ((ViewGroup) firstChild).getChildAt(0).getLayoutParams();
                if (params.width > 0 && params.height > 0) {
                    return new DpSize(params.width, params.height);
                } else {
                    return null;
                }
            default:
                throw new UnsupportedSizeException(this, adSize);
        }
    }

    @Override
    public View getView() {
        return adLayout;
    }
}
