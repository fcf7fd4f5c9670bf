/*
 * Turns format load events for one native ads request into calls on a NativeAdsReadyListener: a
 * cached ad reports onAdReady, and an error reports onAdError, each passed through
 * MainThreadPoster.
 */
package unnamed;

/**
 * Manages native ad load and error events.
 *
 */
public final class NativeAdEventListenerManager implements FormatLoadListener {

    public interface NativeAdsReadyListener {

        void onAdReady(NativeAdsCallback nativeAd);

        void onAdError(NativeAdsCallback nativeAd, AdException error);
    }

    public NativeAdsCallback nativeAd;

    NativeAdsReadyListener listener;

    public NativeAdEventListenerManager(NativeAdsCallback nativeAd, NativeAdsReadyListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void onCached(boolean fromCache) {
        // The poster hands the listener back as an Object, so the callback casts it before
        // reporting the stored nativeAd.
        MainThreadPoster.notifyOnMainThread("NativeAdEventListenerManager.onAdCached", this.listener, new ResultCallback() {
            @Override
            public void onResult(Object listener) {
                ((NativeAdsReadyListener) listener).onAdReady(NativeAdEventListenerManager.this.nativeAd);
            }
        });
    }

    @Override
    public void onLoadError(boolean fromCache, AdException e) {
        this.notifyLoadError(false, e);
    }

    /**
     * Reports whether a request callback is set, not whether listener is.
     */
    @Override
    public boolean hasListener() {
        return (this.nativeAd != null);
    }

    @Override
    public void notifyLoadError(boolean fromCache, final AdException error) {
        new StringBuilder("onLoadError - ").append(error.message);

        // Here nativeAd is the object given to the callback, and listener receives it together
        // with the error.
        MainThreadPoster.deliver(this.nativeAd, new ResultCallback() {
            @Override
            public void onResult(Object nativeAd) {
                NativeAdEventListenerManager.this.listener.onAdError((NativeAdsCallback) nativeAd, error);
            }
        });
    }
}
