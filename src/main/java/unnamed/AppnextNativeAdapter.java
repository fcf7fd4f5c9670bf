/*
 * Loads Appnext native ads through AppnextAPI and wraps each one in a MediatedNativeAd. setConfig
 * keeps both the parsed placement and the raw JSON, setAdCount sets the request size, and load()
 * creates the API object that every later call depends on. adListener turns each loaded ad into a
 * holder through buildAd, then reports through stateNotifier. Impressions, clicks, privacy clicks
 * and video start and end are forwarded to the same API instance, so load() must come before any
 * of them.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AppnextNativeAdapter implements NativeAdAdapter {
    private AppnextAdNetwork network = null;
    private Context context = null;
    private AppnextPlacementParams params = null;
    /**
     * The unparsed config, returned as-is by getJsonConfig.
     */
    private JSONObject serverData = null;
    /**
     * Created in load() and set back to null in destroy(). All tracking calls go through it.
     */
    private AppnextAPI api = null;
    List<MediatedNativeAd> ads = new ArrayList<>();
    AppnextLoadNotifier stateNotifier = new AppnextLoadNotifier(this);
    private AdLoadListener listener = null;
    private NativeAdapterListener nativeListener = null;
    /**
     * Passed to the request as the number of ads to fetch. Unlike the AppLovin adapter, it does
     * not cap how many loaded ads are wrapped.
     */
    private int adCount;

    public AppnextNativeAdapter(AppnextAdNetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    /**
     * Returns null for a null or empty URL, so a missing image leaves that slot on the holder
     * empty.
     */
    private static MediatedNativeAd.MediatedNativeImage createAsset(NativeAdData.NativeImage.ImageType imageType, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        MediatedNativeAd.MediatedNativeImage image = new MediatedNativeAd.MediatedNativeImage(imageType);
        image.url = url;
        return image;
    }

    @Override
    public void setConfig(JSONObject params) throws AdConfigException {
        // The raw JSON is kept as well and returned by getJsonConfig.
        this.params = new AppnextPlacementParams(params);
        this.serverData = params;
    }

    @Override
    public void handleEvent(AdEvent event) {

    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setListener(NativeAdapterListener listener) {
        this.nativeListener = listener;
    }

    @Override
    public void setLoadOptions(NativeAdLoadOptions loadOptions) {

    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public boolean isImpressionPending() {
        return true;
    }

    @Override
    public void sendImpression(MediatedNativeAd ref) {
        // The cast relies on every holder having been built by buildAd, so that ad.ad is an
        // AppnextAd.
        MediatedNativeAd<AppnextAd> ad = (MediatedNativeAd<AppnextAd>) ref;
        api.adImpression(ad.ad);
    }

    @Override
    public void bindClick(NativeAdData ref) {
    }

    /** A click on the ad's privacy (AdChoices) icon. */
    public void trackPrivacyClick(Context context, NativeAdData ref) {
        MediatedNativeAd<AppnextAd> ad = (MediatedNativeAd<AppnextAd>) ref;
        api.privacyClicked(ad.ad);
    }

    @Override
    public void bindAssets(NativeAdData ref, StateHolder stateHolder) {
        MediatedNativeAd<AppnextAd> ad = (MediatedNativeAd<AppnextAd>) ref;
        // Only STARTED and COMPLETED are forwarded, as video start and end. Any other state does
        // nothing.
        if (stateHolder.state == StateHolder.State.STARTED) {
            api.videoStarted(ad.ad);
        }
        if (stateHolder.state == StateHolder.State.COMPLETED) {
            api.videoEnded(ad.ad);
        }
    }

    @Override
    public View createOverlay(Context context) {
        return null;
    }

    @Override
    public Drawable getPlaceholder(Context context) {
        Resources res = context.getResources();
        String packageName = context.getApplicationInfo().packageName;
        // Looks up a mipmap named appnext_adchoices_icon in the host app's package. getIdentifier
        // returns 0 when no such resource exists, which yields a null placeholder.
        int resourceId = context.getResources().getIdentifier("appnext_adchoices_icon", "mipmap", packageName);
        if (resourceId == 0) {
            return null;
        } else {
            return res.getDrawable(resourceId);
        }
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener errorListener) {
        stateNotifier.listener = errorListener;
    }

    @Override
    public boolean isReady() {
        // True once any holder was added, until destroy() clears the list.
        return ads.size() > 0;
    }

    @Override
    public JSONObject getJsonConfig() {
        return serverData;
    }

    @Override
    public View createView(Context ctx, NativeAdData ad) {
        return null;
    }

    @Override
    public View createView(Context ctx, NativeAdData ad, ViewOptions viewOptions, ViewGroup.LayoutParams params) {
        return null;
    }

    @Override
    public void onClick(Context ctx, MediatedNativeAd ad) {
        MediatedNativeAd<AppnextAd> appHolder = (MediatedNativeAd<AppnextAd>) ad;
        // The SDK records the click first, and then the optional NativeAdapterListener is told.
        api.adClicked(appHolder.ad);

        if (nativeListener != null) {
            nativeListener.onAdClicked();
        }
    }

    @Override
    public void prepareView(Context ctx, NativeAdData ad) {
        // nothing to do
    }

    @Override
    public void attachView(Context ctx, NativeAdData ad) {
    }

    @Override
    public void load() {
        // A new AppnextAPI replaces any earlier one on each load, and impression and click calls
        // go to whichever instance is current.
        api = new AppnextAPI(context, params.placementId);
        api.setAdListener(adListener);
        api.setCreativeType("managed");
        AppnextAdRequest appnextAdRequest = new AppnextAdRequest().setCount(adCount);
        api.loadAds(appnextAdRequest);
    }

    private AppnextAPI.AppnextAdListener adListener = new AppnextAPI.AppnextAdListener() {
        @Override
        public void onAdsLoaded(ArrayList<AppnextAd> loadedAds) {
            // Every returned ad is wrapped and appended to holders from earlier loads, and success
            // is reported even for an empty list.
            for (AppnextAd ad : loadedAds) {
                MediatedNativeAd<AppnextAd> holder = buildAd(ad);
                ads.add(holder);
            }
            stateNotifier.notifyLoaded();
        }

        @Override
        public void onError(String error) {
            stateNotifier.notifyFailed(error);
        }
    };

    final MediatedNativeAd<AppnextAd> buildAd(AppnextAd ad) {
        MediatedNativeAd<AppnextAd> holder = new MediatedNativeAd<>(this, ad);
        holder.setTitle(ad.getAdTitle());
        holder.setDescription(ad.getAdDescription());
        // Appnext supplies no call-to-action text here, so a fixed label is used.
        holder.setCallToAction("Open");
        try {
            // A rating that is missing or not a number makes parsing throw. The exception is
            // swallowed, and the holder's rating keeps its default.
            holder.rating = Float.parseFloat(ad.getStoreRating());
        } catch (Throwable e) {
        }
        holder.icon = createAsset(NativeAdData.NativeImage.ImageType.ICON, ad.getImageURL());
        holder.cover = createAsset(NativeAdData.NativeImage.ImageType.COVER, ad.getWideImageURL());

        // A video link is attached only when the network config enables video. The full-length
        // video URL is preferred over the 30-second one, and if neither is non-empty, link becomes
        // null.
        if (network.networkConfig.videoEnabled) {
            boolean isFullVideo = ad.getVideoUrl() != null && ad.getVideoUrl().length() > 0;
            boolean isShortVideo = ad.getVideoUrl30Sec() != null && ad.getVideoUrl30Sec().length() > 0;

            MediatedNativeAd.Link adLink = new MediatedNativeAd.Link();
            if (isFullVideo) {
                adLink.url = ad.getVideoUrl();
            } else if (isShortVideo) {
                adLink.url = ad.getVideoUrl30Sec();
            }
            holder.link = adLink.url == null ? null : adLink;
        }
        // adChoicesIcon is always an empty AdChoicesIcon, never null.
        holder.adChoicesIcon = new MediatedNativeAd.AdChoicesIcon();
        return holder;
    }

    @Override
    public void destroy() {
        // Dropping the API object and the holders makes isReady false until the next load.
        api = null;
        ads.clear();
    }

    @Override
    public List<MediatedNativeAd> getAds() {
        return ads;
    }

    @Override
    public void release(NativeAdData ad) {
        ((MediatedNativeAd) ad).release();
    }

    @Override
    public boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public void verifyIntegration() {
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public AdUnitConfig getConfig() {
        return params;
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }
}
