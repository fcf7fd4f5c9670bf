/*
 * A single public listener slot that the banner view's users set and read directly; it may be
 * null.
 */
package unnamed;

/** Where an RTB banner view tells its clicks. */
public final class ClickCallbacks {
    public Listener listener;

    public interface Listener {
        void onClick(RtbAd inventory);
    }
}
