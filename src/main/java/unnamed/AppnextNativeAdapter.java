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

/**
 * Native adapter for Appnext. applyServerParams must run before loadAds, which reads
 * params.placementId.
 */
public final class AppnextNativeAdapter implements AdAdapterInterface {
    private AppnextAdNetwork spec = null;
    private Context context = null;
    private AppnextPlacementParams params = null;
    private JSONObject serverData = null;
    private AppnextAPI api = null;
    List<NativeAdHolder> ads = new ArrayList<>();
    AdStateNotifier stateNotifier = new AdStateNotifier(this);
    private AdLoadListener listener = null;
    private int adCount;

    public AppnextNativeAdapter(AppnextAdNetwork spec, Context context) {
        this.spec = spec;
        this.context = context;
    }

    private static NativeAdHolder.NativeAdImage2 createAsset(AdViewItem.NativeImage.ImageType imageType, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        NativeAdHolder.NativeAdImage2 image2 = new NativeAdHolder.NativeAdImage2(imageType);
        image2.url = url;
        return image2;
    }

    @Override
    public void applyServerParams(JSONObject params) throws AdConfigException {
        // The raw JSON is kept as well and returned by getServerData.
        this.params = new AppnextPlacementParams(params);
        this.serverData = params;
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
        NativeAdHolder<AppnextAd> ad = (NativeAdHolder<AppnextAd>) ref;
        // Tracking goes through the AppnextAPI created by the latest loadAds; clearAds drops it.
        api.adImpression(ad.ad);
    }

    @Override
    public void trackPrivacyClick(Context activity, AdViewItem ref) {
        NativeAdHolder<AppnextAd> ad = (NativeAdHolder<AppnextAd>) ref;
        api.privacyClicked(ad.ad);
    }

    @Override
    public void onVideoEvent(AdViewItem ref, StateHolder ev) {
        NativeAdHolder<AppnextAd> ad = (NativeAdHolder<AppnextAd>) ref;
        // Only STARTED and COMPLETED are reported; other states are ignored.
        if (ev.state == StateHolder.State.STARTED) {
            api.videoStarted(ad.ad);
        }
        if (ev.state == StateHolder.State.COMPLETED) {
            api.videoEnded(ad.ad);
        }
    }

    @Override
    public View getOverlayView(Context activity) {
        return null;
    }

    @Override
    public Drawable getAdChoicesIcon(Context activity) {
        Resources res = activity.getResources();
        String packageName = activity.getApplicationInfo().packageName;
        // The icon is looked up by name among the app's mipmap resources. An id of 0 means it is
        // absent, so null is returned.
        int resourceId = activity.getResources().getIdentifier("appnext_adchoices_icon", "mipmap", packageName);
        if (resourceId == 0) {
            return null;
        } else {
            return res.getDrawable(resourceId);
        }
    }

    @Override
    public void setEventSink(AdEventListener3 errorListener) {
        stateNotifier.listener = errorListener;
    }

    @Override
    public boolean hasAds() {
        return ads.size() > 0;
    }

    @Override
    public JSONObject getServerData() {
        return serverData;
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
        NativeAdHolder<AppnextAd> appHolder = (NativeAdHolder<AppnextAd>) ad;
        // The SDK is told of the click before the listener.
        api.adClicked(appHolder.ad);

        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    @Override
    public void notifyReady() {
        // nothing to do
    }

    @Override
    public void loadAds() {
        // A new AppnextAPI is created for every load. The creative type is always "managed",
        // whatever the network config says.
        api = new AppnextAPI(context, params.placementId);
        api.setAdListener(adListener);
        api.setCreativeType("managed");
        AppnextAdRequest appnextAdRequest = new AppnextAdRequest().setCount(adCount);
        api.loadAds(appnextAdRequest);
    }

    private AppnextAPI.AppnextAdListener adListener = new AppnextAPI.AppnextAdListener() {
        @Override
        public void onAdsLoaded(ArrayList<AppnextAd> arrayList) {
            // Every returned ad is appended with no cap at adCount, and earlier ads stay until
            // clearAds.
            for (AppnextAd ad : arrayList) {
                NativeAdHolder<AppnextAd> holder = buildAd(ad);
                ads.add(holder);
            }
            // This fires even for an empty list, which counts as a successful load.
            stateNotifier.notifyLoaded();
        }

        @Override
        public void onError(String error) {
            stateNotifier.notifyFailed(error);
        }
    };

    final NativeAdHolder<AppnextAd> buildAd(AppnextAd ad) {
        NativeAdHolder<AppnextAd> holder = new NativeAdHolder<>(this, ad);
        holder.setTitle(ad.getAdTitle());
        holder.setDescription(ad.getAdDescription());
        // The call-to-action is always the fixed text "Open".
        holder.setCallToAction("Open");
        // The store rating is text. A null or unparsable value leaves starRating unchanged instead
        // of failing the build.
        try {
            holder.starRating = Float.parseFloat(ad.getStoreRating());
        } catch (Throwable e) {
        }
        holder.iconImage = createAsset(AdViewItem.NativeImage.ImageType.ICON, ad.getImageURL());
        holder.coverImage = createAsset(AdViewItem.NativeImage.ImageType.COVER, ad.getWideImageURL());

        // The full video URL is preferred over the 30-second one. If both are null or empty,
        // videoLink is set to null rather than an empty link.
        if (spec.networkConfig.videoEnabled) {
            boolean isFullVideo = ad.getVideoUrl() != null && ad.getVideoUrl().length() > 0;
            boolean isShortVideo = ad.getVideoUrl30Sec() != null && ad.getVideoUrl30Sec().length() > 0;

            NativeAdHolder.Link adLink = new NativeAdHolder.Link();
            if (isFullVideo) {
                adLink.url = ad.getVideoUrl();
            } else if (isShortVideo) {
                adLink.url = ad.getVideoUrl30Sec();
            }
            holder.videoLink = adLink.url == null ? null : adLink;
        }
        // mainImage is always an empty Image2, never null.
        holder.mainImage = new NativeAdHolder.Image2();
        return holder;
    }

    @Override
    public void clearAds() {
        // The API is dropped together with the ads, so tracking needs a new load first.
        api = null;
        ads.clear();
    }

    @Override
    public List<NativeAdHolder> getAds() {
        return ads;
    }

    @Override
    public void destroyAd(AdViewItem ad) {
        ((NativeAdHolder) ad).release();
    }

    @Override
    public boolean supportsType(int type) {
        return false;
    }

    @Override
    public AdConfig2 getAdParams() {
        return params;
    }

    @Override
    public AdSpec getSpec() {
        return spec;
    }
}
