/*
 * preload posts to the main looper a call of manager.requestAd with a null first argument and the
 * forced flag, so manager must be set by then.
 */
package unnamed;

/** Asks a format's manager for a new network order from the main looper. */
public final class NetworkOrderPreloader {
    AbstractNetworkMediationManager manager;

    public void preload(final boolean forced, BannerSizeKey size, Object extra) {
        MainThreadPoster.post("ConfigUpdater.preload", new Runnable() {
            @Override
            public void run() {
                manager.requestAd(null, forced);
            }
        });
    }
}
