/*
 * Wraps a fetched Flurry native ad in a MediatedNativeAd bound to its adapter. It copies the
 * values of the headline, summary and callToAction assets into the ad's title, description and
 * call to action.
 */
package unnamed;

import com.flurry.android.ads.FlurryAdNative;

/**
 * A fetched Flurry native ad as the library's native ad: its headline, summary and call to action.
 */
public final class FlurryNativeAd {
    final MediatedNativeAd<FlurryAdNative> nativeAd;

    public FlurryNativeAd(FlurryAdNative ad, AdUnitConfig config, FlurryNativeAdapter adapter) {
        nativeAd = new MediatedNativeAd<>(adapter, ad);
        nativeAd.setTitle(ad.getAsset("headline").getValue());
        nativeAd.setDescription(ad.getAsset("summary").getValue());
        nativeAd.setCallToAction(ad.getAsset("callToAction").getValue());
    }
}
