/*
 * Set listener before a load ends; with none set, both results are dropped.
 */
package unnamed;

/** Passes an RTB banner's load result on to the mediation's listener. */
public final class BannerLoadTracker {
    public AdapterLoadListener listener;
    private final NetworkAdapter ad;

    public BannerLoadTracker(NetworkAdapter ad) {
        this.ad = ad;
    }

    public void onError(Exception error) {
        if (this.listener != null) {
            // Every failure is reported as NO_MORE_INVENTORY, with String.valueOf giving the
            // exception's toString, or "null" for null.
            this.listener.onAdError(new NetworkAdError(this.ad, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, String.valueOf(error)));
        }
    }

    public void onLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }
}
