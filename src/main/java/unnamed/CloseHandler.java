/*
 * The callback a full-screen ad's own close request goes to, carrying the ad that asked.
 */
package unnamed;

/** Told when a full-screen ad asks to be closed without the user's close button. */
public interface CloseHandler {
    void onClose(RtbAd ad);
}
