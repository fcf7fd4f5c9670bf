/*
 * An adapter's failure to show an interstitial, carrying only a message up to AdException.
 */
package unnamed;

/** Thrown by an interstitial adapter that cannot show; mediation moves to the next network. */
public class InterstitialException extends AdException {
    public InterstitialException(String message) {
        super(message);
    }
}
