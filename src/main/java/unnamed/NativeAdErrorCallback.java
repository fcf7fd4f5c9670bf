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
     * The argument must be an AdLoadCallback2, or the cast throws. Only the error message is
     * passed on.
     */
    @Override
    public void onResult(Object nativeAd) {
        ((AdLoadCallback2) nativeAd).onMessage(this.error.message);
    }
}
