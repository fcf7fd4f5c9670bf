package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.view.BannerView;

import org.json.JSONObject;

/**
 * In-app bidding (RTB) banner adapter
 */
public final class RtbBannerAdapter implements BannerAdapter {
    /**
     * The relevant network
     */
    private RtbNetwork network = null;
    /**
     * Context
     */
    private Context context = null;
    /**
     * Banner size
     */
    AdBannerSize size = null;
    /**
     * Banner request
     */
    RtbBannerRequest request = null;
    /**
     * Ad layout params
     */
    private ViewGroup.LayoutParams layoutParams = null;
    /**
     * Ad view
     */
    private BannerView bannerView = null;
    /**
     * Ad loader
     */
    RtbBannerLoader loader = null;
    /**
     * Banner cache
     */
    private BannerCache bannerCache = BannerCache.getInstance();
    /**
     * Banner load tracker
     */
    BannerLoadTracker loadTracker = null;
    /**
     * Json callback
     */
    JsonResultCallback resultCallback = null;
    /**
     * Ad event listener
     */
    BannerClickListener listener = null;
    boolean appRequired;
    /**
     * Handles the result of the banner data loading
     */
    private final RtbBannerLoader.Callback loaderCallback = new RtbBannerLoader.Callback() {
        @Override
        public void onSuccess() {
            if (resultCallback != null) {
                // Passes the request's JSON result on. Without a result callback the success is
                // dropped.
                resultCallback.onResult(RtbBannerAdapter.this, request.getJsonResult());
            }
        }

        @Override
        public void onError(Exception error) {
            // Errors and completion go to loadTracker, which forwards them to the listener set
            // through setAdapterLoadListener.
            loadTracker.onError(error);
        }

        @Override
        public void onLoaded() {
            loadTracker.onLoaded();
        }
    };

    public RtbBannerAdapter(RtbNetwork network, Context context, AdBannerSize size, boolean appRequired) {
        this.loadTracker = new BannerLoadTracker(this);
        this.network = network;
        this.context = context;
        this.size = size;
        this.appRequired = appRequired;
    }

    /**
     * Handles attributing impressions to the RTB ad
     */
    private ImpressionCallbacks.Listener impressionListener = new ImpressionCallbacks.Listener() {
        @Override
        public void onImpression(RtbAd inventory, Boolean bid) {
            // A new report is built and sent for every impression the view reports.
            Impression report = new Impression();
            report.adFormat = AdFormat.BANNER;
            report.adSize = size.bannerSize;
            report.appRequired = appRequired;
            report.adName = "RTB";
            report.inventory = inventory;
            report.bid = bid;
            report.schedule();
        }
    };
    /**
     * Handles attributing clicks to the RTB ad
     */
    private ClickCallbacks.Listener clickListener = new ClickCallbacks.Listener() {
        @Override
        public void onClick(RtbAd inventory) {
            // notify
            if (listener != null) {
                listener.onClick(RtbBannerAdapter.this, appRequired);
            }
            // track
            ClickReport report = new ClickReport();
            report.adFormat = AdFormat.BANNER;
            report.adSize = size.bannerSize;
            report.appRequired = appRequired;
            report.clickName = "RTB";
            report.adInfo = inventory;
            report.schedule();
        }
    };

    /**
     * Resolves the size required for this ad view
     *
     * @return The size
     * @throws UnsupportedSizeException if the size is not supported for this network's adapter
     */
    private DpSize resolveSize() throws UnsupportedSizeException {
        switch (this.size) {
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90:
                // Fixed sizes are converted from the enum. BANNER_AUTO needs request.width and
                // request.height to be non-null.
                return this.size.toSizePixels(this.context);
            case BANNER_AUTO:
                // Request dimensions are in dp and become pixels here, so the DpSize holds pixel
                // values.
                return new DpSize(DisplayHelper.dpToPx(this.context, this.request.width),
                        DisplayHelper.dpToPx(this.context, this.request.height));
            default:
                // Any other size constant makes load and getSize throw.
                throw new UnsupportedSizeException(this, this.size);
        }
    }

    @Override
    public final void verifyIntegration() {

    }

    /**
     * Set a callback for returning data
     */
    public final void setCallback(JsonResultCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Load ad with provided configuration in the background.
     */
    @Override
    public final void load() {
        // save incoming request
        this.bannerCache.store(this.request);
        // Auto-size without both request dimensions means full width and a height chosen by screen
        // size.
        if (this.size == AdBannerSize.BANNER_AUTO && (this.request.height == null || this.request.width == null)) {
            // use the auto resize size
            int heightDp = (DisplayHelper.getScreenHeightDp(context) >= 720) ? 90 : 50;
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayHelper.dpToPx(context, heightDp));
        } else {
            // Convert size to pixels for a minimum size view
            DpSize viewSize = this.resolveSize();
            // Layout params are set before loading starts. getView applies them, and isLoaded
            // treats null params as not loaded.
            this.layoutParams = new ViewGroup.LayoutParams(viewSize.width, viewSize.height);
        }
        // The callback will tell us what to do with the loaded ad
        this.loader.setCallback(this.loaderCallback);
        // load the ad
        try {
            // Loading runs on a new thread. Exceptions from it are reported and logged, not
            // rethrown, so load returns before the result arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loader.load(request);
                    } catch (Throwable e) {
                        ErrorReportingHelper.reportRtbBannerError("RTBBannerMediationAdapter.loadAd", request, size, e);
                        SdkLog.error("RTBBannerMediationAdapter.loadAd", e);
                    }
                }
            }).start();
        } catch (InternalError e) {
            // Ignore
        }
    }

    @Override
    public final void handleEvent(AdEvent event) {
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return true;
    }

    @Override
    public final void setConfig(JSONObject json) throws AdConfigException {
        if (json == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.request = new RtbBannerRequest(json);
        // The loader comes from the request, so every setConfig call replaces both.
        this.loader = this.request.getLoaderInfo().loader;
    }

    @Override
    public final void setListener(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener listener) {
        this.loadTracker.listener = listener;
    }

    @Override
    public final boolean hasMode(int mode) {
        // Only NO_IMPRESSION_REPORT and NO_CLICK_REPORT are accepted.
        return mode == Flags.NO_IMPRESSION_REPORT || mode == Flags.NO_CLICK_REPORT;
    }

    /**
     * @return true if the ad is loaded
     */
    @Override
    public final boolean isReady() {
        // This needs load to have run and the loader to report the current request loaded. It
        // throws after destroy, because loader is null.
        return this.layoutParams != null && this.loader.isLoaded(this.request);
    }

    /**
     * Reset the state for a new ad request
     */
    @Override
    public final void destroy() {
        // stop callbacks
        if (this.loader != null) {
            // Detaching first stops late loader results from reaching this adapter.
            this.loader.setCallback(null);
        }
        // destroy
        this.loader = null;
        BannerCache.getInstance().remove(this.request);
        this.bannerView = null;
        this.bannerCache.remove(this.request);
        this.bannerCache.cleanup();
    }

    @Override
    public final AdUnitConfig getConfig() {
        return this.request;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final DpSize getSize() throws UnsupportedSizeException {
        // Convert size to pixels for a minimum size view
        if (this.size == AdBannerSize.BANNER_AUTO && (this.request.height == null || this.request.width == null)) {
            // use the auto resize size
            int heightDp = (DisplayHelper.getScreenHeightDp(context) >= 720) ? 90 : 50;
            // Auto width here uses the real display width in pixels, while load uses MATCH_PARENT.
            return new DpSize(DisplayHelper.getRealDisplayMetrics(this.context).widthPixels,
                    DisplayHelper.dpToPx(this.context, heightDp));
        } else {
            return this.resolveSize();
        }
    }

    /**
     * Create a new view for the ad
     */
    @Override
    public final View getView() {
        // create ad view and add listeners that attribute and notify for clicks and impressions
        this.bannerView = new BannerView(this.context, this.size, this.request, SettingsManager.getInstance().getSettings(true, true));
        this.bannerView.setLayoutParams(this.layoutParams);
        this.bannerView.impressionCallbacks.listener = this.impressionListener;
        this.bannerView.clickCallbacks.listener = this.clickListener;
        return this.bannerView;
    }
}
