package unnamed;

import java.util.List;

/**
 * Ads loaded success callback.
 *
 */
public final class NativeAdsLoadedCallback implements ResultCallback {

    final NativeAdEventListenerManager manager;
    final List ads;

    public NativeAdsLoadedCallback(NativeAdEventListenerManager manager, List ads) {
        this.manager = manager;
        this.ads = ads;
    }

    /**
     * The argument must be an NativeAdsCallback, or the cast throws. It receives the stored ads list
     * as given.
     */
    @Override
    public void onResult(Object nativeAd) {
        ((NativeAdsCallback) nativeAd).onAdsLoaded(this.ads);
    }
}
