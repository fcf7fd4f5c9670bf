/*
 * An AdException with a fixed message about ads being shown too often.
 */
package unnamed;

public class TooFrequentShowException extends AdException {
    public TooFrequentShowException() {
        super("Ads are shown too often.");
    }
}
