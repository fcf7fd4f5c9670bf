/*
 * An AdException with a fixed message saying no ad is ready.
 */
package unnamed;

public class NoViewException extends AdException {
    public NoViewException() {
        super("No ad is ready to be shown.");
    }
}
