/*
 * Loads Facebook native ads through the shared manager base. createNativeAd builds each NativeAd
 * for the configured placement, and each wrapper is marked to render with the native view, media
 * and cover. loadAds adds a check that the caller's layout offers a media view.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.NativeAd;

public final class FacebookNativeAdManager extends AbstractFacebookNativeAdManager<NativeAd> {
    public FacebookNativeAdManager(Context context, FacebookNativeAdapter adapter, FacebookAdConfig adConfig, int adCount, NativeAdLoadOptions capabilities) {
        super(context, adapter, adConfig, adCount, capabilities);
    }

    @Override
    protected MediatedNativeAd<NativeAd> createAdWrapper(NativeAd nativeAd) {
        // The base wrapper is reused and only the display flags are set, so the view layer shows
        // media and a cover for this format.
        MediatedNativeAd<NativeAd> nativeAdWrapped = super.createAdWrapper(nativeAd);
        nativeAdWrapped.useNativeView = true;
        nativeAdWrapped.showMedia = true;
        nativeAdWrapped.showCover = true;
        return nativeAdWrapped;
    }

    @Override
    protected NativeAd createNativeAd(Context context, FacebookAdConfig config) {
        return new NativeAd(context, config.placementId);
    }

    /**
     * Ads are created only when capabilities.hasMediaView() is true; otherwise this fails at once with
     * an integration error. listener must be set before this call.
     */
    @Override
    public void loadAds() {
        if (capabilities.hasMediaView()) {
            super.loadAds();
        } else {
            NetworkAdError adError = new NetworkAdError(placement,
                    NetworkAdError.AdErrorCode.INTEGRATION,
                    "Facebook requires a NativeAdMediaView to display the cover.");
            listener.onFailed(adError);

        }
    }
}
