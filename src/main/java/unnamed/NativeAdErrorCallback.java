package unnamed;

/**
 * Ad load error callback.
 *
 */
public final class NativeAdErrorCallback implements ResultCallback {

    final NativeAdEventListenerManager manager;
    final AdException error;

    public NativeAdErrorCallback(NativeAdEventListenerManager m, AdException e) {
        this.manager = m;
        this.error = e;
    }

    /**
     * The argument must be an NativeAdsCallback, or the cast throws. Only the error message is
     * passed on.
     */
    @Override
    public void onResult(Object nativeAd) {
        ((NativeAdsCallback) nativeAd).onMessage(this.error.message);
    }
}
