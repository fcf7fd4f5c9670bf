/*
 * Holds one public listener slot, null until set, which receives the ad and a bid flag.
 */
package unnamed;

/** Where an RTB banner view tells its impression. */
public final class ImpressionCallbacks {
    public Listener listener;

    public interface Listener {
        void onImpression(RtbAd inventory, Boolean bid);
    }
}
