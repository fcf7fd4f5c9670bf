/*
 * Loads a batch of Audience Network native ads and gathers them as mediated wrappers. loadAds
 * creates adCount ads through the subclass's createNativeAd, starts each one and records it in
 * pendingAds. The shared listener removes each ad when it finishes and wraps the successful ones
 * into loadedAds. When the last pending ad settles, it calls Listener: onLoaded if any ad loaded,
 * otherwise onFailed with the latest error. All list changes happen under the manager's own
 * monitor.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts adCount ads of one Audience Network type and reports a single outcome once no ad is still
 * pending.
 */
public abstract class AbstractFacebookNativeAdManager<T extends NativeAdBase> {
    /**
     * Wrapped ads, in the order their loads completed.
     */
    public List<MediatedNativeAd<T>> loadedAds = new ArrayList<>();
    /**
     * While this is null, finished loads are still recorded but nothing is reported.
     */
    public Listener listener = null;
    /**
     * Ads that were started and have not finished yet; the report is sent when this list becomes
     * empty.
     */
    List<T> pendingAds = new ArrayList<>();
    FacebookNativeAdapter placement;
    NativeAdLoadOptions capabilities;
    private Context context;
    private FacebookAdConfig adConfig;
    private int adCount;
    /**
     * Audience network event handler
     */
    private final NativeAdListener adListener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Example: with adCount 3, one ad loads and then two fail. The first error leaves one
            // ad pending and reports nothing. The second empties the list and reports onLoaded,
            // because loadedAds holds one wrapper.
            try {
                T nativeAd = (T) ad;
                // Uses the same lock as loadAds, so this callback waits until every ad is queued
                // in pendingAds.
                synchronized (AbstractFacebookNativeAdManager.this) {
                    pendingAds.remove(nativeAd);
                    // Reports only when this was the last pending ad; the ads loaded before it
                    // are kept, as in notifyFailed.
                    if (listener != null && pendingAds.isEmpty()) {
                        if (loadedAds.isEmpty()) listener.onFailed(adError); else listener.onLoaded();
                    }
                }
            } catch (Throwable e) {
                // A throw here, from the cast or from the listener, is logged and reported, and
                // then notifyFailed turns it into an outcome.
                SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.onError", e);
                ErrorReportingHelper.reportErrorForFormat("AbstractFacebookNativeAdManager#nativeAdListener.onError", AdFormat.NATIVE, e);
                notifyFailed(e);
            }


        }

        // If some ad has already loaded, a thrown exception still reports onLoaded; only with none
        // loaded is the throwable passed on. Errors here are logged and never propagate to the
        // SDK.
        private void notifyFailed(Throwable e) {
            try {
                if (listener != null) {
                    if (loadedAds.isEmpty()) {
                        listener.onFailed(e);
                    } else {
                        listener.onLoaded();
                    }
                }
            } catch (Throwable e1) {
                SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.notifyAdLoadingFailed", e1);
                ErrorReportingHelper.reportErrorForFormat("AbstractFacebookNativeAdManager#nativeAdListener.notifyAdLoadingFailed", AdFormat.NATIVE, e1);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                T nativeAd = (T) ad;
                synchronized (AbstractFacebookNativeAdManager.this) {
                    pendingAds.remove(nativeAd);
                    // The wrapper is built under the lock, and its text depends on the server
                    // title mode.
                    MediatedNativeAd<T> nativeAdWrapped = createAdWrapper(nativeAd);
                    loadedAds.add(nativeAdWrapped);
                    // onLoaded comes when the last pending ad finishes, not once for each ad.
                    if (listener != null && pendingAds.isEmpty()) {
                        listener.onLoaded();
                    }
                }
            } catch (Throwable e) {
                SdkLog.error("AbstractFacebookNativeAdManager#nativeAdListener.onAdLoaded", e);
                ErrorReportingHelper.reportErrorForFormat("AbstractFacebookNativeAdManager#nativeAdListener.onAdLoaded", AdFormat.NATIVE, e);
                // If createAdWrapper threw, the ad has already left pendingAds but was never added
                // to loadedAds.
                notifyFailed(e);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    public AbstractFacebookNativeAdManager(Context context, FacebookNativeAdapter placement, FacebookAdConfig adConfig, int adCount, NativeAdLoadOptions facebookLoadCapabilities) {
        // Only stores its inputs; nothing loads until loadAds is called.
        this.context = context;
        this.placement = placement;
        this.adConfig = adConfig;
        this.adCount = adCount;
        this.capabilities = facebookLoadCapabilities;
    }

    /**
     * The placement's SDK config must be a FacebookServerConfig, or the cast throws. Title modes
     * are exclusive; an unmatched mode sets only the call to action. Example:
     * ADVERTISER_NAME_AND_HEADLINE joins "Name" and "Headline" into "Name - Headline".
     */
    protected MediatedNativeAd<T> createAdWrapper(T nativeAd) {
        FacebookServerConfig sdkConfig = (FacebookServerConfig) placement.adSdkContext.getSdkConfig();
        MediatedNativeAd<T> nativeAdWrapped = new MediatedNativeAd<>(placement, nativeAd);
        nativeAdWrapped.setCallToAction(nativeAd.getAdCallToAction());
        if (sdkConfig.titleMode == FacebookServerConfig.FacebookTitleMode.ADVERTISER_NAME) {
            nativeAdWrapped.setTitle(nativeAd.getAdvertiserName());
            nativeAdWrapped.setDescription(nativeAd.getAdBodyText());
        }

        if (sdkConfig.titleMode == FacebookServerConfig.FacebookTitleMode.HEADLINE) {
            nativeAdWrapped.setTitle(nativeAd.getAdHeadline());
            nativeAdWrapped.setDescription(nativeAd.getAdBodyText());
        }

        if (sdkConfig.titleMode == FacebookServerConfig.FacebookTitleMode.ADVERTISER_NAME_AND_HEADLINE) {
            nativeAdWrapped.setTitle(AdTextFormatter.join(" - ", nativeAd.getAdvertiserName(), nativeAd.getAdHeadline()));
            nativeAdWrapped.setDescription(nativeAd.getAdBodyText());
        }

        // Here the title is the advertiser name alone, and the headline moves into the
        // description, for example "Headline - Body".
        if (sdkConfig.titleMode == FacebookServerConfig.FacebookTitleMode.ADVERTISER_NAME_AND_HEADLINE_IN_BODY) {
            nativeAdWrapped.setTitle(nativeAd.getAdvertiserName());
            nativeAdWrapped.setDescription(AdTextFormatter.join(" - ", nativeAd.getAdHeadline(), nativeAd.getAdBodyText()));
        }

        // Every wrapper gets its own new AdChoicesIcon.
        nativeAdWrapped.adChoicesIcon = new MediatedNativeAd.AdChoicesIcon();

        return nativeAdWrapped;
    }

    /**
     * Called adCount times inside loadAds while the lock is held; the returned ad gets the shared
     * listener and starts loading right away.
     */
    protected abstract T createNativeAd(Context context, FacebookAdConfig config);

    /**
     * Holding the lock while queueing keeps callbacks on other threads from finding pendingAds
     * empty before all ads are added. With adCount 0 no ad is started and the listener is never
     * called.
     */
    public void loadAds() {
        synchronized (this) {
            for (int i = 0; i < adCount; i++) {
                T nativeAd = createNativeAd(context, adConfig);
                // All ads share one listener, which tells them apart only through pendingAds.
                nativeAd.setAdListener(adListener);
                nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
                pendingAds.add(nativeAd);
            }
        }

    }

    /**
     * Receives the outcome of a batch: the AdError variant comes from onError and the Throwable
     * variant from notifyFailed.
     */
    public interface Listener {
        void onLoaded();

        void onFailed(NetworkAdError errorType);

        void onFailed(AdError adError);

        void onFailed(Throwable e);
    }
}
