/*
 * Loads a batch of AppLovin native ads and wraps each one in a MediatedNativeAd holder. load()
 * asks the SDK's native ad service for adCount ads, and the result arrives in loadListener. That
 * listener copies the text, rating and image URLs into holders, appends them to nativeAds and
 * reports through callbackHelper. Later, impressions go out as async postbacks to each ad's
 * tracking URL and clicks open the ad's click URL through the holder's click manager. Most view
 * and binding hooks are empty because the holders carry everything the caller renders.
 */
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

public final class AppLovinNativeAdapter implements NativeAdAdapter {
    private AppLovinAdNetwork network = null;
    private Context context = null;
    /**
     * Filled only by loadListener and emptied only by destroy(). It is returned directly by
     * getAds() and decides isReady().
     */
    List<MediatedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Upper bound on how many loaded ads are wrapped. It must be set through setAdCount before
     * load(), because it is both the request size and the cap in onNativeAdsLoaded.
     */
    int adCount;
    /**
     * Reports load success or failure to the AdapterLoadListener that setAdapterLoadListener
     * stores on it.
     */
    AppLovinLoadEventDispatcher callbackHelper = new AppLovinLoadEventDispatcher(this);
    private AdLoadListener listener = null;

    public AppLovinNativeAdapter(AppLovinAdNetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    /**
     * Returns null for a null or empty URL, so an ad without an icon or image leaves that slot on
     * the holder null instead of pointing at an image with no URL.
     */
    static MediatedNativeAd.MediatedNativeImage createAsset(NativeAdData.NativeImage.ImageType imageType, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        MediatedNativeAd.MediatedNativeImage image = new MediatedNativeAd.MediatedNativeImage(imageType);
        image.url = url;
        return image;
    }

    @Override
    public void setConfig(JSONObject params) {
        // Intentionally ignored
    }

    @Override
    public void handleEvent(AdEvent event) {
    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
        this.listener = listener;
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
    public void sendImpression(MediatedNativeAd ad) {
        // ad.ad must be the AppLovinNativeAd that loadListener wrapped, because the cast relies on
        // it. The null second argument passes no extra listener for the postback.
        network.sdk.getPostbackService().dispatchPostbackAsync(((AppLovinNativeAd) ad.ad).getImpressionTrackingUrl(), null);
    }

    @Override
    public View createOverlay(Context context) {
        return null;
    }

    @Override
    public Drawable getPlaceholder(Context context) {
        return null;
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener errorListener) {
        callbackHelper.listener = errorListener;
    }

    @Override
    public List<MediatedNativeAd> getAds() {
        return nativeAds;
    }

    @Override
    public boolean isReady() {
        // True as soon as any holder exists. It stays true until destroy() clears the list.
        return nativeAds.size() > 0;
    }

    @Override
    public JSONObject getJsonConfig() {
        return null;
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
        ad.clickManager.openClickUrl(ctx, ((AppLovinNativeAd) ad.ad).getClickUrl());
    }

    @Override
    public void bindClick(NativeAdData ad) {
    }

    /** A click on the ad's privacy (AdChoices) icon. */
    public void trackPrivacyClick(Context ctx, NativeAdData ad) {
        // nothing to do
    }

    @Override
    public void bindAssets(NativeAdData ad, StateHolder stateHolder) {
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
        // Asynchronous. Results arrive later in loadListener.onNativeAdsLoaded or
        // onNativeAdsFailedToLoad.
        network.sdk.getNativeAdService().loadNativeAds(adCount, loadListener);
    }

    @Override
    public void release(NativeAdData ad) {
        ((MediatedNativeAd) ad).release();
    }

    @Override
    public void destroy() {
        // Each holder's click manager is released before the list is cleared, so no holder keeps
        // click resources after destroy.
        for (MediatedNativeAd holder : nativeAds) {
            holder.clickManager.release();
        }
        nativeAds.clear();
    }

    @Override
    public AdNetwork getNetwork() {
        return network;
    }

    private AppLovinNativeAdLoadListener loadListener = new AppLovinNativeAdLoadListener() {
        @Override
        public void onNativeAdsLoaded(List loadedAds) {
            // Wraps at most adCount ads. For example, adCount 3 with 5 ads returned wraps the
            // first 3, and adCount 0 wraps none yet still reports success. New holders are
            // appended to any left from an earlier load.
            for (int i = 0; i < Math.min(adCount, loadedAds.size()); i++) {
                AppLovinNativeAd ad = (AppLovinNativeAd) loadedAds.get(i);
                MediatedNativeAd<AppLovinNativeAd> holder = new MediatedNativeAd<>(AppLovinNativeAdapter.this, ad);
                holder.setTitle(ad.getTitle());
                holder.setDescription(ad.getDescriptionText());
                holder.setCallToAction(ad.getCtaText());
                holder.rating = ad.getStarRating();
                holder.icon = createAsset(NativeAdData.NativeImage.ImageType.ICON, ad.getIconUrl());
                holder.cover = createAsset(NativeAdData.NativeImage.ImageType.COVER, ad.getImageUrl());
                nativeAds.add(holder);
            }
            // Success is reported even when no holder was added, so a caller must still check
            // isReady.
            callbackHelper.notifyLoaded();
        }

        @Override
        public void onNativeAdsFailedToLoad(int errorCode) {
            callbackHelper.notifyFailed(errorCode);
        }
    };

    @Override
    public AdUnitConfig getConfig() {
        return null;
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
}
