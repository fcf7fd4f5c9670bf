/*
 * Loads Facebook native banner ads through the shared manager base. createNativeAd builds each
 * NativeBannerAd for the configured placement, and each wrapper is marked to render with the
 * native view and an icon. loadAds adds a check that the caller's layout offers an icon view.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.NativeBannerAd;

public final class FacebookNativeBannerAdManager extends AbstractFacebookNativeAdManager<NativeBannerAd> {
    public FacebookNativeBannerAdManager(Context context, FacebookNativeAdapter adapter, FacebookAdConfig adConfig, int adCount, NativeAdLoadOptions capabilities) {
        super(context, adapter, adConfig, adCount, capabilities);
    }

    @Override
    protected MediatedNativeAd<NativeBannerAd> createAdWrapper(NativeBannerAd nativeAd) {
        // Only the icon flag is set here, unlike the full native manager; media and cover keep
        // whatever the base wrapper gives them.
        MediatedNativeAd<NativeBannerAd> nativeAdWrapped = super.createAdWrapper(nativeAd);
        nativeAdWrapped.useNativeView = true;
        nativeAdWrapped.showIcon = true;
        return nativeAdWrapped;
    }

    @Override
    protected NativeBannerAd createNativeAd(Context context, FacebookAdConfig config) {
        return new NativeBannerAd(context, config.placementId);
    }

    /**
     * Ads are created only when capabilities.hasIconView() is true; otherwise this fails at once with
     * an integration error. listener must be set before this call.
     */
    @Override
    public void loadAds() {
        if (capabilities.hasIconView()) {
            super.loadAds();
        } else {
            NetworkAdError adError = new NetworkAdError(placement,
                    NetworkAdError.AdErrorCode.INTEGRATION,
                    "Facebook requires a NativeAdIconView to display the cover.");
            listener.onFailed(adError);

        }
    }
}
