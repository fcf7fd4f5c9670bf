package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for AppLovin native ads. It builds no views (createView returns null); holders are
 * filled from SDK data and clicks and impressions go through URLs.
 */
public final class AppLovinNativeAdapter implements AdAdapterInterface {
    private AppLovinAdNetwork spec = null;
    private Context context = null;
    List<NativeAdHolder> nativeAds = new ArrayList<>();
    int adCount;
    AdEventDispatcher callbackHelper = new AdEventDispatcher(this);
    private AdLoadListener listener = null;

    public AppLovinNativeAdapter(AppLovinAdNetwork info, Context context) {
        this.spec = info;
        this.context = context;
    }

    /**
     * A null or empty URL yields null, so the holder has no image of that type instead of an image
     * with an empty URL.
     */
    static NativeAdHolder.NativeAdImage2 createAsset(AdViewItem.NativeImage.ImageType imageType, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        NativeAdHolder.NativeAdImage2 image2 = new NativeAdHolder.NativeAdImage2(imageType);
        image2.url = url;
        return image2;
    }

    @Override
    public void applyServerParams(JSONObject params) {
        // Intentionally ignored
    }

    @Override
    public void setResponseCallback(JsonResultCallback callback) {
    }

    @Override
    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTrackingListener(PlaybackState trackingListener) {
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void trackImpression(AdViewItem ref) {
        NativeAdHolder ad = (NativeAdHolder) ref;
        // Impressions are reported by firing the ad's impression-tracking URL through the SDK
        // postback service. The holder must wrap an AppLovinNativeAd.
        spec.sdk.getPostbackService().dispatchPostbackAsync(((AppLovinNativeAd) ad.ad).getImpressionTrackingUrl(), null);
    }

    @Override
    public View getOverlayView(Context activity) {
        return null;
    }

    @Override
    public Drawable getAdChoicesIcon(Context activity) {
        return null;
    }

    @Override
    public void setEventSink(AdEventListener3 errorListener) {
        callbackHelper.listener = errorListener;
    }

    @Override
    public List<NativeAdHolder> getAds() {
        return nativeAds;
    }

    @Override
    public boolean hasAds() {
        return nativeAds.size() > 0;
    }

    @Override
    public JSONObject getServerData() {
        return null;
    }

    @Override
    public View createView(Context ctx, AdViewItem ad) {
        return null;
    }

    @Override
    public View createViewWithLayout(Context ctx, AdViewItem ad, ViewOptions viewOptions, ViewGroup.LayoutParams params) {
        return null;
    }

    @Override
    public void handleClick(Context ctx, AdViewItem ad) {
        NativeAdHolder appholder = (NativeAdHolder) ad;
        // Clicks open the ad's click URL through the holder's own click handler, not through an
        // SDK call.
        appholder.clickHandler.openUrl(ctx, ((AppLovinNativeAd) appholder.ad).getClickUrl());
    }

    @Override
    public void trackPrivacyClick(Context ctx, AdViewItem ad) {
        // nothing to do
    }

    @Override
    public void onVideoEvent(AdViewItem ad, StateHolder ev) {
    }

    @Override
    public void notifyReady() {
        // nothing to do
    }

    @Override
    public void loadAds() {
        // Set adCount before this call; results arrive asynchronously in loadListener.
        spec.sdk.getNativeAdService().loadNativeAds(adCount, loadListener);
    }

    @Override
    public void destroyAd(AdViewItem ad) {
        ((NativeAdHolder) ad).release();
    }

    @Override
    public void clearAds() {
        // Each holder's click handler is closed before the holders are dropped.
        for (NativeAdHolder holder : nativeAds) {
            holder.clickHandler.close();
        }
        nativeAds.clear();
    }

    @Override
    public AdSpec getSpec() {
        return spec;
    }

    private AppLovinNativeAdLoadListener loadListener = new AppLovinNativeAdLoadListener() {
        @Override
        public void onNativeAdsLoaded(List list) {
            // The SDK may return more ads than requested, so at most adCount are kept. For
            // example, adCount 3 with 5 returned gives 3 holders. New holders are appended, so
            // earlier ones stay until clearAds.
            for (int i = 0; i < Math.min(adCount, list.size()); i++) {
                AppLovinNativeAd ad = (AppLovinNativeAd) list.get(i);
                NativeAdHolder<AppLovinNativeAd> holder = new NativeAdHolder<>(AppLovinNativeAdapter.this, ad);
                holder.setTitle(ad.getTitle());
                holder.setDescription(ad.getDescriptionText());
                holder.setCallToAction(ad.getCtaText());
                holder.starRating = ad.getStarRating();
                holder.iconImage = createAsset(AdViewItem.NativeImage.ImageType.ICON, ad.getIconUrl());
                holder.coverImage = createAsset(AdViewItem.NativeImage.ImageType.COVER, ad.getImageUrl());
                nativeAds.add(holder);
            }
            // This also fires when no ads came back, so listeners see a successful load with zero
            // ads.
            callbackHelper.notifyLoaded();
        }

        @Override
        public void onNativeAdsFailedToLoad(int errorCode) {
            callbackHelper.notifyFailed(errorCode);
        }
    };

    @Override
    public AdConfig2 getAdParams() {
        return null;
    }

    @Override
    public boolean supportsType(int type) {
        return false;
    }
}
