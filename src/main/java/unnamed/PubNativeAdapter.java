package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

import org.json.JSONObject;

/**
 * Native adapter for Pubnative. Before load runs, setConfig must have run and the network's
 * sdkConfig must be a PubNativeConfig.
 */
public final class PubNativeAdapter implements NativeAdAdapter {
    /**
     * Relevant network
     */
    private PubNativeNetwork network = null;
    /**
     * Context
     */
    private Context context = null;
    /**
     * Pubnative ad settings
     */
    private PubNativeAdConfig adConfig = null;
    /**
     * Set through setAdCount and sent as the "adcount" request parameter. It is 0 when never set.
     */
    private int adCount;
    /**
     * JSON config
     */
    private JSONObject jsonConfig = null;
    /**
     * Loaded ads
     */
    List<MediatedNativeAd> ads = new ArrayList<>();
    AdapterLoadListener listener = null;
    AdLoadListener loadListener = null;
    /**
     * Pubnative request listener
     */
    private final PubnativeRequest.Listener requestListener = new PubnativeRequest.Listener() {
        @Override
        public void onPubnativeRequestSuccess(PubnativeRequest request, List<PubnativeAdModel> models) {
            ads.clear();
            for (PubnativeAdModel model : models) {
                MediatedNativeAd<PubnativeAdModel> ad = new MediatedNativeAd<>(PubNativeAdapter.this, model);
                ad.setTitle(model.getTitle());
                ad.setDescription(model.getDescription());
                ad.setCallToAction(model.getCtaText());
                ad.icon = image(NativeAdData.NativeImage.ImageType.ICON, model.getIconUrl());
                ad.cover = image(NativeAdData.NativeImage.ImageType.COVER, model.getBannerUrl());
                ads.add(ad);
                if (loadListener != null) loadListener.onAdLoaded(ad);
            }
            if (listener == null) return;
            if (ads.isEmpty()) listener.onAdError(new NetworkAdError(PubNativeAdapter.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY));
            else listener.onAdLoaded();
        }

        @Override
        public void onPubnativeRequestFailed(PubnativeRequest request, Exception ex) {
            if (listener != null) listener.onAdError(new NetworkAdError(PubNativeAdapter.this, NetworkAdError.AdErrorCode.NETWORK, ex.getMessage()));
        }
    };

    private static MediatedNativeAd.MediatedNativeImage image(NativeAdData.NativeImage.ImageType type, String url) {
        MediatedNativeAd.MediatedNativeImage image = new MediatedNativeAd.MediatedNativeImage(type);
        image.url = url;
        return image;
    }
    /**
     * Pubnative ad listener
     */
    private final PubnativeAdModel.Listener adModelListener = new PubnativeAdModel.Listener() {

    };

    public PubNativeAdapter(PubNativeNetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    /**
     * Create a new native ad view for a specific ad or return existing
     *
     * @param context Context
     * @param nativeAd    Ad to create view for
     * @return View that was created for the ad
     */
    @Override
    public final View createView(Context context, NativeAdData nativeAd) {
        return null;
    }

    /**
     * Create a new native ad view for a specific ad or return existing
     *
     * @param context        Context
     * @param nativeAd       Ad to create view for
     * @param viewAttributes View attributes
     * @param params         Layout params
     * @return View that was created for the ad
     */
    @Override
    public final View createView(Context context, NativeAdData nativeAd, ViewOptions viewAttributes, ViewGroup.LayoutParams params) {
        return null;
    }

    @Override
    public final void verifyIntegration() {
    }

    @Override
    public final void handleEvent(AdEvent event) {
    }

    /**
     * Set a callback for returning data
     *
     * @param callback The callback
     */
    public final void setCallback(JsonResultCallback callback) {
    }

    @Override
    public final void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Load ad with provided configuration in the background.
     */
    @Override
    public final void load() {
        // The cast throws ClassCastException if the network holds a different config type.
        PubNativeConfig pubConfig = this.network.sdkConfig;
        PubnativeRequest request = new PubnativeRequest();

        request.setParameter("apptoken", pubConfig.key);
        request.setParameter("zoneid", this.adConfig.zoneId);
        // For example, setAdCount(3) sends adcount "3".
        request.setParameter("adcount", Integer.toString(this.adCount));

        // coppa mode
        request.setCoppaMode(this.adConfig.coppaMode);

        // Results arrive through requestListener.
        request.start(context, requestListener);
    }

    @Override
    public final void setConfig(JSONObject json) throws AdConfigException {
        // create config
        this.adConfig = new PubNativeAdConfig(json);
        // The JSON is stored only after parsing succeeds, so a bad config leaves the previous one
        // in place.
        this.jsonConfig = json;
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public final Drawable getPlaceholder(Context context) {
        return null;
    }

    @Override
    public final View createOverlay(Context context) {
        return null;
    }

    /**
     * @return true if ads are loaded
     */
    @Override
    public final boolean isReady() {
        // This is true only once the list holds at least one ad.
        return ads.size() > 0;
    }

    /**
     * Reset the state for a new ad request
     */
    @Override
    public final void destroy() {
        // This only empties the list. Per-ad tracking is stopped only by release.
        ads.clear();
    }

    /**
     * Whether or not this network has video ads enabled
     *
     * @return
     */
    @Override
    public final boolean isVideoAd() {
        return false;
    }

    @Override
    public final void bindAssets(NativeAdData nativeAd, StateHolder stateHolder) {
    }

    @Override
    public final JSONObject getJsonConfig() {
        return this.jsonConfig;
    }

    /**
     * @return The currently loaded ads
     */
    @Override
    public final List<MediatedNativeAd> getAds() {
        return ads;
    }

    @Override
    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public final void prepareView(Context context, NativeAdData nativeAd) {
    }

    @Override
    public final void bindClick(NativeAdData nativeAd) {
    }

    @Override
    public final void setLoadOptions(NativeAdLoadOptions loadOptions) {
    }

    @Override
    public final void attachView(Context context, NativeAdData nativeAd) {
    }

    @Override
    public final void release(NativeAdData nativeAd) {
        // Callers must pass a MediatedNativeAd whose ad field is a PubnativeAdModel, or the casts throw.
        MediatedNativeAd ad = (MediatedNativeAd) nativeAd;
        // remove click listeners from the ad's views
        ViewTreeWalker.walk(ad.impressionManager.view, new ViewTreeWalker.Visitor() {
            @Override
            public void visit(View view) {
                view.setOnClickListener(null);
            }
        });
        PubnativeAdModel model = (PubnativeAdModel) ad.ad;
        model.stopTracking();
        ad.release();
    }

    @Override
    public final AdUnitConfig getConfig() {
        return this.adConfig;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.network;
    }
}
