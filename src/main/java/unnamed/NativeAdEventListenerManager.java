package unnamed;

/**
 * Manages native ad load and error events.
 *
 */
public final class NativeAdEventListenerManager implements NativeAdLoadListener {

    public interface NativeAdEventListener2 {

        void onAdReady(AdLoadCallback2 nativeAd);

        void onAdError(AdLoadCallback2 nativeAd, AdException error);
    }

    public AdLoadCallback2 nativeAd;

    NativeAdEventListener2 listener;

    public NativeAdEventListenerManager(AdLoadCallback2 nativeAd, NativeAdEventListener2 listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void onCached(boolean fromCache) {
        // The listener is notified on the main thread.
        MainThreadPoster.notifyOnMainThread("NativeAdEventListenerManager.onAdCached", this.listener, new ResultCallback() {
            @Override
            public void onResult(Object listener) {
                ((NativeAdEventListener2) listener).onAdReady(NativeAdEventListenerManager.this.nativeAd);
            }
        });
    }

    @Override
    public void onLoadError(boolean fromCache, AdException e) {
        // fromCache is dropped, and false is always passed on.
        this.notifyLoadError(false, e);
    }

    @Override
    public boolean hasListener() {
        // Checks nativeAd, not the listener field.
        return (this.nativeAd != null);
    }

    @Override
    public void notifyLoadError(boolean fromCache, final AdException error) {
        new StringBuilder("onLoadError - ").append(error.message);

        // Delivered through nativeAd; error is final so the inner callback can read it.
        MainThreadPoster.deliver(this.nativeAd, new ResultCallback() {
            @Override
            public void onResult(Object nativeAd) {
                AdLoadCallback2 ad = (AdLoadCallback2) nativeAd;
                NativeAdEventListenerManager.this.listener.onAdError(ad, error);
            }
        });
    }
}
